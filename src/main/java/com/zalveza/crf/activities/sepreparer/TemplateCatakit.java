package com.zalveza.crf.activities.sepreparer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.zalveza.crf.activities.MenuActivity;
import com.zalveza.crf.metiers.CataKit;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.metiers.atomic.CataObjet;
import com.zalveza.crf.utils.adapters.GalerieAdapter;
import com.zalveza.crf.utils.view.CatakitGalerie;
import com.zalveza.crf.utils.view.ImageUrlCacheView;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Drag game: the gallery shows NBR_OBJETS objects, and the ones in the intent's category must be
 * dragged into the lower half of the screen.
 */
public class TemplateCatakit extends MenuActivity implements AdapterView.OnItemSelectedListener {

	public static final String TITRE = "titre";
	public static final String CATEGORIE = "categorie";
	/** Permet de définir le nombre total d'objets à chercher (OK+KO) */
	private static final int NBR_OBJETS = 23;

	/** Liste des objets de la catégorie courante, avec les objets KO en plus */
	private ArrayList<CataObjet> objetsFiltres;

	private int categorie;

	/** Image prise par l'utilisateur lors du toucher déplacé */
	private ImageView imagePressee;

	/** Position du doigt à l'instant t-1 (pour le déplacement de l'image) */
	private Point positionPrecedente;

	/** Indique si on a touché l'objet pendant le déplacement */
	private boolean dedans;

	/** index de l'image actuellement sélectionnée (différent de la position dans la galerie) */
	private int indexReel;

	/** Galerie contenant les ImageUrlCacheView */
	private CatakitGalerie galerie;

	/** Compteur indiquant le nombre d'objets trouvés */
	private TextView cptObj;

	/** Nombre total d'objets à trouver */
	private int nbObjTotal;

	/** Nombre d'objets trouvés */
	private int nbObjTrouves;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sepreparer_template_catakit);

		// Titre de l'activite courante
		int idTitre = getIntent().getIntExtra(TITRE, R.string.sepreparer_catakit_btn1);
		Log.d(null, "idTitre = " + idTitre);
		((TextView) findViewById(R.id.titre)).setText(idTitre);

		// Recuperation de l'id du domaine
		categorie = getIntent().getIntExtra(CATEGORIE, 0);

		// Singleton Modele et liste des objets de la categorie categorie
		Modele modele = Modele.getInstance(this);
		CataKit catakit = modele.getCataKit();
		ArrayList<CataObjet> cataObjets = catakit.getObjets();

		// Remplissage des objetsOK (objets de la categorie categorie) et objetsKO avec
		// le reste des objets ne pouvant être trouvés par l'utilisateur
		objetsFiltres = new ArrayList<CataObjet>();

		// Objects of the chosen category are the findable ones; every other object is a decoy
		// candidate.
		ArrayList<CataObjet> objetsKO = new ArrayList<CataObjet>();
		for (CataObjet cataObjet : cataObjets) {
			if (cataObjet.getCategorie() == categorie) {
				objetsFiltres.add(cataObjet);
			} else {
				objetsKO.add(cataObjet);
			}
		}

		// Initialisation du compteur
		cptObj = (TextView) findViewById(R.id.cpt_obj);
		// The total counts only the category's objects, taken before the decoys are added.
		nbObjTotal = objetsFiltres.size();
		cptObj.setText(nbObjTrouves + "/" + nbObjTotal);

		// On remplit la galerie avec "NBR_OBJETS" possibles, dont sont trouvables par
		// l'utilisateur et le reste sont "KO" (qui ne peuvent pas être trouvés par
		// l'utilisateur)
		int nbrObjetsOK = objetsFiltres.size();
		// This pads the list with decoys up to 23 entries, e.g. 5 findable objects get 18 decoys.
		// At least one findable object is needed and at least 23 minus that many decoys, or
		// nextInt(0) throws.
		for (int i = 0; i < NBR_OBJETS - nbrObjetsOK; i++) {
			int indexRandom = new Random().nextInt(objetsKO.size());
			// nextInt(size) gives 0..size-1, so a decoy goes at a random place but never after the
			// last entry.
			objetsFiltres.add(new Random().nextInt(objetsFiltres.size()), objetsKO.get(indexRandom));
			// The picked decoy is removed so it cannot be added twice.
			objetsKO.remove(indexRandom);
		}

		// Instanciation de la galerie et de son adapter
		GalerieAdapter adapter = new GalerieAdapter(this, objetsFiltres);
		galerie = (CatakitGalerie) findViewById(R.id.galerie);
		galerie.setAdapter(adapter);
		// Listener sur la galerie (utilisé pour fixer le centrage de la galerie)
		galerie.setOnItemSelectedListener(this);
		galerie.listener = this;

		// Image affichée lors du déplacement de l'objet après le clic
		imagePressee = (ImageView) findViewById(R.id.image_pressee);

	}

	/**
	 * Gallery positions are offset by 2: positions 2..n+1 show objetsFiltres[position - 2], and
	 * the positions outside that range jump back into it.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Si l'on défile trop à gauche ou à droite, on replace la position au centre
		// cad milieu de "NBR_OBJETS"
		// Cela permet une rotation infinie

		int nbrObjet = objetsFiltres.size();
		// With n = 23, position 1 jumps to 24, which is index 22, the last object.
		if (position < 2) {
			Log.d(null, "");
			galerie.setSelection(position + nbrObjet, false);
		}

		else if (position >= nbrObjet + 2) {
			// With n = 23, position 25 jumps to 2 (index 0) and 26 jumps to 3 (index 1), the
			// objects those copies show.
			galerie.setSelection(position - nbrObjet, false);
		}

		else {
			// onTouchEvent uses indexReel to judge the drop, so it must stay in step with the
			// selection.
			indexReel = position - 2;
			CataObjet objetSelected = objetsFiltres.get(indexReel);

			((TextView) findViewById(R.id.cataobjet_nom)).setText(objetSelected.getNom());
			((TextView) findViewById(R.id.cataobjet_desc)).setText(objetSelected.getExplication());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	// Prise en compte du touch pour afficher le déplacement d'un objet

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ImageUrlCacheView image = (ImageUrlCacheView) galerie.getSelectedView();
		// Si l'objet a déjà été trouvé, on ne peut pas le bouger
		if (image.getTag() == null) {
			// Le x,y sera le coin supérieur gauche du picto. On veut que ce soit son centre
			// qui soit sur la position du doigt
			Point p = new Point((int) event.getX() - image.getWidth() / 4, (int) event.getY() - image.getHeight() / 4);

			switch (event.getAction()) {
			// Whether the touch started on the object is decided only on DOWN; MOVE and UP reuse
			// that flag.
			case MotionEvent.ACTION_DOWN:
				// Si on est dans l'objet, dedans prend la valeur true et sera utilisé au
				// moment du relâchement
				dedans = p.x > image.getLeft() && p.x < image.getRight() && p.y > image.getTop()
						&& p.y < image.getBottom();
				break;
			// A drop counts only if the touch started on the object and the finger is released
			// below half the screen height.
			case MotionEvent.ACTION_UP:
				// On passe l'image pressée à nulle
				imagePressee.setImageDrawable(null);
				// Si l'utilisateur a bien touché l'objet et a relâché en bas de l'écran
				if (dedans && p.y > getResources().getDisplayMetrics().heightPixels / 2) {

					// Si l'objet était dans la bonne catégorie, on affiche une image ok sinon une
					// image KO
					if (objetsFiltres.get(indexReel).getCategorie() == categorie) {
						findViewById(R.id.tick_ok).setVisibility(View.VISIBLE);

						nbObjTrouves++;
						cptObj.setText(nbObjTrouves + "/" + nbObjTotal);

						// Si on a trouvé tous les objets, popup de confirmation pour
						// retourner au menu
						if (nbObjTrouves == nbObjTotal) {
							lancerPopup();
						}
					} else {
						findViewById(R.id.tick_ko).setVisibility(View.VISIBLE);
					}

					// On cache les images "ok" et "ko" au bout d'une seconde
					Timer timer = new Timer();
					// A Timer runs on its own thread, which is why masquerTicks hides the ticks
					// through runOnUiThread. A new Timer is made for each drop.
					timer.schedule(new masquerTicks(), 1000);

					// On marque l'objet comme déjà joué et on le rend semi-transparent
					image.setTag(1);
					// ImageView.setAlpha(int) takes 0..255, so 50 is about 20 % opaque.
					image.setAlpha(50);
				}
				break;

			// The dragged image follows only while the finger is below the gallery.
			case MotionEvent.ACTION_MOVE:
				// si on bouge le pouce et qu'on se trouve encore dans l'objet afficher le
				// déplacement
				if (dedans && event.getY() > galerie.getBottom()) {
					deplacerObjet(p);
				}
				break;

			}

		}
		// The event is still passed on to the superclass in every case.
		return super.onTouchEvent(event);
	}

	/** Permet de deplacer visuellement l'objet selectionne et touche par l'utilisateur */
	public void deplacerObjet(Point p) {
		// On recupere le picto (ImageView) de l'objet
		ImageUrlCacheView image = (ImageUrlCacheView) galerie.getSelectedView();

		// On deplace le picto sur picto_pressee (image affichee sur l'image du doigt
		// au moment du touch)
		imagePressee.setImageDrawable(image.getDrawable());

		// The first move starts from its own point. The field is never reset, so a later drag
		// animates from where the previous one ended.
		if (positionPrecedente == null) {
			positionPrecedente = p;
		}

		// setFillAfter keeps the image at the end point until the next animation replaces it.
		Animation anim = new TranslateAnimation(positionPrecedente.x, p.x, positionPrecedente.y, p.y);
		anim.setFillAfter(true);
		imagePressee.startAnimation(anim);

		positionPrecedente = p;
	}

	/** Methode permettant de lancer un popup pour ramenner a la page menu Se preparer une catastrophe */
	private void lancerPopup() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.sepreparer_catakit_terminer_titre);
		builder.setMessage(R.string.sepreparer_catakit_terminer_texte);

		// The "oui" label sits on the negative button and closes the activity; "non" only
		// dismisses the dialog.
		builder.setNegativeButton(R.string.oui, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});

		builder.setPositiveButton(R.string.non, null);

		AlertDialog alert = builder.create();
		alert.show();
	}

	/** Classe Privee masquant les ticks */
	private class masquerTicks extends TimerTask {

		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.tick_ok).setVisibility(View.GONE);
					findViewById(R.id.tick_ko).setVisibility(View.GONE);
				}
			});
		}
	}
}
