/*
 * Shows the user's position on a map and, when the launching intent carries a destination, a pin
 * for it and a walking route from a web map service. Location fixes from GPS (when enabled) and
 * the network drive everything: each fix clears the overlays, re-centres the map, and either calls
 * callMap or just places a marker. callMap adds the markers and starts a background thread running
 * DrawPath, which downloads the route as KML and posts one segment overlay per pair of consecutive
 * points back to the UI thread. The srcpoint field is shared between these threads so that a route
 * from an older fix is discarded.
 */
package com.zalveza.crf.activities.seformer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.croixrougeluxembourgeoise.crl.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.zalveza.crf.utils.view.MapItemizedOverlay;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class SeFormerMap extends MapActivity implements LocationListener{

	/**
	 * Assigned only in onLocationChanged, so callMap and DrawPath can run only after the first fix
	 * has set it.
	 */
	private MapView mapView;

	Context _context;
	/**
	 * Start of the route now shown; DrawPath compares its own start against this by reference to
	 * tell whether its segments are still current.
	 */
	GeoPoint srcpoint;
	GeoPoint destpoint;

	List<Overlay> maplistoverlay;
	Overlay overlayitem;

	Drawable drawable;
	Drawable drawable2;
	MapRouteOverlay mapoverlay;
	MapItemizedOverlay mapoverlay2;
	MapItemizedOverlay mapoverlay3;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.se_former_map);
		LocationManager locMgr = (LocationManager)
		this.getSystemService(Context.LOCATION_SERVICE);

		if  ( locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
			// Updates come at most every 1000 ms and only after a move of 500 m; both providers
			// feed the same listener, so whichever reports first redraws the map.
			locMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 500,this);
		}
		locMgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 500,this);
	}

	@Override
	protected void onDestroy() {
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Fixe le point source et de destination de la map pour afficher le chemin entre les 2
	 * @param srcpoin
	 * @param destpoin
	 */
	private void callMap(final GeoPoint srcpoin, final GeoPoint destpoin) {
		srcpoint=srcpoin;

		/** Display the point into the map **/
		maplistoverlay =   mapView.getOverlays();
		drawable =  this.getResources().getDrawable(R.drawable.map_self);
		mapoverlay2 = new MapItemizedOverlay(drawable,this);
		OverlayItem overlayitem = new OverlayItem(srcpoint, "Vous", "Vous \ufffdtes ici");
		mapoverlay2.addOverlay(overlayitem);
		maplistoverlay.add(mapoverlay2);

		destpoint = destpoin;
		
		drawable2 =  this.getResources().getDrawable(R.drawable.map_pin);
		mapoverlay3 = new MapItemizedOverlay(drawable2,this);
		// Title and snippet of the destination pin come from the "nom" and "addresse" extras; the
		// extras exist here because onLocationChanged calls this method only when latitude and
		// longitude extras are present.
		OverlayItem overlayitem3 = new OverlayItem(destpoint, this.getIntent().getExtras().getString("nom"), this.getIntent().getExtras().getString("addresse"));
		mapoverlay3.addOverlay(overlayitem3);
		maplistoverlay.add(mapoverlay3);

		// The route is fetched off the UI thread: a network call on it throws on current platforms.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DrawPath(srcpoin, destpoin, Color.BLUE, mapView);
			}
		}).start();



		/** Move the map to the point **/
		mapView.getController().animateTo(srcpoint);
		mapView.getController().setZoom(13); 

		mapView.setBuiltInZoomControls(true);

		mapView.invalidate();
	}


	private void DrawPath(final GeoPoint src, GeoPoint dest, int color, final MapView mMapView01)
	{

	// connect to map web service
	   StringBuilder urlString = new StringBuilder();
	   urlString.append("http://maps.google.com/maps?");
	   urlString.append("saddr=");
	   // Coordinates are stored in microdegrees, so dividing by 1E6 restores degrees: a latitude
	   // of 49610000 becomes 49.61 in the query.
	   urlString.append( Double.toString(src.getLatitudeE6()/1.0E6 ));
	   urlString.append(",");
	   urlString.append( Double.toString(src.getLongitudeE6()/1.0E6 ));
	   urlString.append("&daddr=");//to
	   urlString.append(
	      Double.toString(dest.getLatitudeE6()/1.0E6 ));
	      urlString.append(",");
	   urlString.append( Double.toString(dest.getLongitudeE6()/1.0E6 ));
	      // The query asks for KML output, which the code below parses as XML.
	      urlString.append("&hl=en&dirflg=w&hl=en&ie=UTF8&z=14&output=kml");
	   Log.d("xxx","URL=" + urlString.toString());
	   // get the kml (XML) doc. And parse it to get the coordinates(direction route).
	   Document doc = null;
	   HttpURLConnection urlConnection= null;
	   URL url = null;
	   try
	     {
	      url = new URL(urlString.toString());
	      urlConnection=(HttpURLConnection)url.openConnection();
	      urlConnection.setRequestMethod("GET");
	      urlConnection.setDoOutput(true);
	      urlConnection.setDoInput(true);
	      urlConnection.connect();

	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	dbf.setExpandEntityReferences(false);
	DocumentBuilder db = dbf.newDocumentBuilder();
	doc = db.parse(urlConnection.getInputStream());

	      if(doc.getElementsByTagName("GeometryCollection").getLength()>0)
	    {
	       // The route text is taken three first-child levels below the first GeometryCollection;
	       // it holds space-separated tuples whose first two comma fields are longitude, then
	       // latitude.
	       String   path = doc.getElementsByTagName("GeometryCollection").item(0).getFirstChild().getFirstChild()
	     .getFirstChild() .getNodeValue();
	       Log.d("xxx", "path="+ path); 
	       String [] pairs = path.split(" ");
	       String[] lngLat = pairs[0].split(",");
	       // Index 1 is latitude and index 0 is longitude, each scaled back to microdegrees:
	       // "6.13,49.61" gives GeoPoint(49610000, 6130000).
	       GeoPoint startGP = new GeoPoint(  (int)(Double.parseDouble(lngLat[1])*1E6), (int)(Double.parseDouble(lngLat[0])*1E6));
	       GeoPoint gp1;
	       GeoPoint gp2 = startGP;
	       for(int i =1;i < pairs.length;i++)
	    {
	       lngLat = pairs[i].split(",");
	   gp1 = gp2;
	     // watch out! For GeoPoint, first:latitude, second:longitude
	      gp2 = new GeoPoint( (int)(Double.parseDouble(lngLat[1])*1E6), (int)(Double.parseDouble(lngLat[0])*1E6));
	      // Each pass draws one segment from the previous point to this one, so n tuples give n-1
	      // segments, and a single tuple draws nothing.
	      final MapRouteOverlay segment = new MapRouteOverlay(gp1, gp2,2,color);
	      // Overlays change only on the UI thread; the check inside compares object identity, and
	      // every fix builds a new GeoPoint, so any later fix makes this route stale.
	      runOnUiThread(new Runnable() {
	         public void run() {
	            // A route fetched for an older position is not drawn over the current one.
	            if (src == srcpoint) {
	               mMapView01.getOverlays().add(segment);
	               mMapView01.invalidate();
	            }
	         }
	      });
	      Log.d("xxx","pair:" + pairs[i]);
	       }

	    }

	     }
	   catch (MalformedURLException e)
	     {
	      // Network and parse failures are only logged; the markers stay on the map without a
	      // route.
	      e.printStackTrace();
	   }
	   catch (IOException e)
	     {
	      e.printStackTrace();
	    }
	     catch (ParserConfigurationException e)
	   {
	     e.printStackTrace();
	   }
	   catch (SAXException e)
	   {
	    e.printStackTrace();
	   }
	   finally
	   {
	    if (urlConnection != null) {
	     urlConnection.disconnect();
	    }
	   }

	}


	/**
	 * Display the direction based on the current location
	 */
	@Override
	public void onLocationChanged(Location location) {

		mapView = (MapView) findViewById(R.id.mapview_seformer);

		// Clearing removes the previous markers and route segments before the new fix is drawn.
		if(!mapView.getOverlays().isEmpty()){
			mapView.getOverlays().clear();
		}

		// The fix in degrees is scaled to integer microdegrees; for example, 49.61 becomes
		// 49610000.
		GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6));
		mapView.getController().animateTo(point);
		if(this.getIntent().hasExtra("latitude") && this.getIntent().hasExtra("longitude")){
			// The destination extras are strings in degrees, parsed and scaled the same way as the
			// fix.
			GeoPoint destpoin = new GeoPoint((int)(Double.parseDouble(getIntent().getExtras().getString("latitude"))*1E6), (int)(Double.parseDouble(getIntent().getExtras().getString("longitude"))*1E6));
			callMap(point,destpoin);
		}
		else{
			srcpoint=point;

			/** Display the point into the map **/
			maplistoverlay =   mapView.getOverlays();
			// Without a destination only the user's marker is shown, and it uses a different
			// drawable than the one in callMap.
			drawable =  this.getResources().getDrawable(R.drawable.androidmarker);
			mapoverlay2 = new MapItemizedOverlay(drawable,this);
			OverlayItem overlayitem = new OverlayItem(srcpoint, "Vous", "Vous \ufffdtes ici");
			mapoverlay2.addOverlay(overlayitem);
			maplistoverlay.add(mapoverlay2);

			/** Move the map to the point **/
			mapView.getController().animateTo(srcpoint);
			mapView.getController().setZoom(13); 

			mapView.setBuiltInZoomControls(true);

			mapView.invalidate();
		}	
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}


}
