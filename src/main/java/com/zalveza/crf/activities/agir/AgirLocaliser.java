/*
 * Shows the user's current position on a map inside a popup, with a button that calls an emergency
 * number. onCreate swaps the scrolling content for a fixed area, inflates the map layout, chooses
 * the title from which screen opened it, and subscribes to GPS (if enabled) and network location
 * updates. Each fix that arrives redraws one marker and centers the map on it. onDestroy cancels
 * the subscription.
 */
package com.zalveza.crf.activities.agir;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.croixrougeluxembourgeoise.crl.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.zalveza.crf.CRFAndroid;
import com.zalveza.crf.activities.AbstractPopupActivity;
import com.zalveza.crf.metiers.Modele;
import com.zalveza.crf.utils.view.BouttonCrfAppeler;
import com.zalveza.crf.utils.view.MapItemizedOverlay;

import java.util.List;

public class AgirLocaliser extends AbstractPopupActivity implements LocationListener{

	/**
	 * It holds the "NumeroPays" extra, or "112" when none was sent, for example when this screen
	 * is opened from AgirLuxembourg.
	 */
	private String numeroPays = null;

	public void onClick(View v) {
		super.onClick(v);
		if (v instanceof BouttonCrfAppeler) {
			// Unlike the other popups, ACTION_CALL places the call directly instead of opening the
			// dialer first.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ ((BouttonCrfAppeler) v).getNumeroAContacter()));
			startActivity(callIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The map is inflated into the non-scrolling area, and the scroll view is hidden.
		findViewById(R.id.scrollView1).setVisibility(View.GONE);
		findViewById(R.id.layoutPrincipale_non_scrolable).setVisibility(View.VISIBLE);
		inflate.inflate(R.layout.agir_localiser,(LinearLayout) findViewById(R.id.layoutPrincipale_non_scrolable));
		
		// The Luxembourg key only marks presence (its value is never read): present selects item
		// 1's page title, absent selects item 2's (abroad).
		TextView titrePopup = (TextView) findViewById(R.id.titre_popup);
		//(si l'appel vient de l'activité AgirLuxembourg)
		if(getIntent().hasExtra(AgirLuxembourg.TITRE_LOCALISER_LUXEMBOURG)){
			titrePopup.setText(Modele.getInstance(this).getEtapes().getDomaineEtape3().getPages().get(0).getItems().get(1).getPages().get(0).getTitre());
		}else{
			titrePopup.setText(Modele.getInstance(this).getEtapes().getDomaineEtape3().getPages().get(0).getItems().get(2).getPages().get(0).getTitre());
		}
		
// Acquire a reference to the system Location Manager
		LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		// GPS is subscribed only when its provider is on. The network provider is always
		// subscribed; both use a minimum of 1000 ms and 500 m between updates.
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{ locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 500.0f, this); }
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 500.0f, this);

		// When the extra is missing, the general European emergency number 112 is used.
		if(getIntent().hasExtra("NumeroPays")){
			numeroPays = getIntent().getExtras().getString("NumeroPays");
		}else{
			numeroPays="112";
		}
		BouttonCrfAppeler btnAppeler = (BouttonCrfAppeler) findViewById(R.id.bouttonCrfAppeler);
		// The button is initialized with -1 as its first argument and the chosen number; onClick
		// reads it back with getNumeroAContacter.
		btnAppeler.initWithSuper(-1,numeroPays);
		btnAppeler.setOnClickListener(this);

		CRFAndroid app = (CRFAndroid) getApplication();
		((Button)(findViewById(R.id.popup_fermer))).setText(app.getTextFromJson(41));

		
	}

	/**
	 * Removing updates stops the location manager from calling back into an activity that has been
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		// The map view is looked up again on every fix. Until the first update, mapView stays null
		// and the map has no marker.
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		mapView.getController().setZoom(16);
		
		List<Overlay> mapOverlays = mapView.getOverlays();
		// Clearing the overlays first keeps a single marker: the latest fix replaces the previous
		// one.
		mapOverlays.clear();
		
		Drawable drawable = this.getResources().getDrawable(R.drawable.androidmarker);
		MapItemizedOverlay itemizedOverlay = new MapItemizedOverlay(drawable, this);

		// GeoPoint takes integer microdegrees. For example, a latitude of 49.6116 becomes
		// (int)(49.6116 × 1E6) = 49611600, and the cast drops any finer digits.
		GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
		// "coor" is the marker's title and the snippet shows the raw coordinates, one per line.
		OverlayItem overlayitem = new OverlayItem(point, "coor", "latitude : " + location.getLatitude() + "\nLongitude : " + location.getLongitude());
	
		itemizedOverlay.addOverlay(overlayitem);
		mapOverlays.add(itemizedOverlay);
		mapView.getController().animateTo(point);
	}

	/**
	 * The three provider and status callbacks are empty, so enabling or disabling a provider
	 * changes nothing on screen.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	
	}
	
	/**
	 * Assigned only in onLocationChanged, not in onCreate.
	 */
	private MapView mapView;

}
