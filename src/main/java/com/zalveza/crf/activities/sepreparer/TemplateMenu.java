package com.zalveza.crf.activities.sepreparer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.atomic.Domaine;
import com.zalveza.crf.utils.view.ImageUrlCacheView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activité gérant les différents menus avec des boutons variables (s'adapte
 * aux besoins)
 * 
 */
public abstract class TemplateMenu extends MenuActivity implements View.OnClickListener {
	
	/** Index de l'image dans les layouts des boutons
	 * 
	 * Chaque bouton contient deux enfants :
	 * - Une {@link ImageUrlCacheView} pour mettre le picto
	 * - Un {@link TextView} pour mettre le texte
	 * */
	private static final int INDEX_IMAGE = 0;
	
	/** Index du texte dans les layouts des boutons */
	protected static final int INDEX_TEXTE = 1;
	
	/** Domaines de cette catastrophe */
	protected ArrayList<Domaine> domaines;
	
  /**
   * Méthode de base appelée lors de la création dérivée, exécute également le fonctionnalités de cette classe
   * 
   * @param savedInstanceState Contenu de l'état précédent si existant
   * @param idsLl Identifiants des boutons à remplir avec les domaines
   */
  protected void onCreate(Bundle savedInstanceState, int idsLl[]) {
    // The layout is set before MenuActivity.onCreate runs.
    setContentView(R.layout.sepreparer_template_menu);
    super.onCreate(savedInstanceState);
    
    // When idsLl is null the loop is skipped before domaines is read. Otherwise domaines must
    // already be set and idsLl needs at least domaines.size() ids.
    for(int i = 0; idsLl!=null && i < domaines.size(); i++) {
      Domaine domaine = domaines.get(i);
    	this.setCataBouton(idsLl[i], domaine.getPicto(), domaine.getNom());
    }
  }
  
  /**
   * Application d'image et de texte aux boutons
   * 
   * @param idLl Identifiant du bouton
   * @param urlPicto URL de l'image à appliquer
   * @param texte Texte à appliquer
   */
  protected void setCataBouton(int idLl, String urlPicto, String texte) {
    // The id must name a LinearLayout with an ImageUrlCacheView at index 0 and a TextView at index
    // 1. Buttons that are never configured are not made visible here and get no listener.
    LinearLayout ll = (LinearLayout)findViewById(idLl);
    ll.setVisibility(LinearLayout.VISIBLE);
    ll.setOnClickListener(this);
    
    // On applique l'image
    ImageUrlCacheView image = (ImageUrlCacheView)ll.getChildAt(INDEX_IMAGE);
    // On force l'image à s'adapter "full" plutôt que à remplir toute l'image (la
    // différence étant que dans un cas on a les bords peut-être coupés)
    image.aspectFill = false;
    image.getImg(urlPicto);
    // Puis le texte
    ((TextView)ll.getChildAt(INDEX_TEXTE)).setText(texte);
  }  
  
  /**
   * Only btn1..btn5 map to domaines 0..4; any other id leaves domaine null. Only the first page of
   * the domain is sent, under PAGES.
   */
  @Override
  public void onClick(View vue) {
	  // Ouverture d'un popup
	  Intent intent = new Intent(this, PopupSePreparer.class);

	  Domaine domaine =  null;
	  switch (vue.getId()) {  
	  case R.id.btn1 : 
		  domaine = domaines.get(0);
		  break;
	  case R.id.btn2 : 
		  domaine = domaines.get(1);
		  break;
	  case R.id.btn3 :
		  domaine = domaines.get(2);
		  break;
	  case R.id.btn4 :
		  domaine = domaines.get(3);
		  break;
	  case R.id.btn5 :
		  domaine = domaines.get(4);
		  break;
	  }
	  
	  // Objet content la/les pages du domaine selectionne
	  intent.putExtra(AbstractPopupActivity.PAGES,(Serializable) domaine.getPages().get(0));
	  this.startActivity(intent);
  }
}
