/*
 * Shows the screen that comes before a round. In portrait it inflates a hint layout with the
 * chosen category's name, hint and background color. For id 999 it instead draws three different
 * random categories from the country's list. It also offers to turn on auto-rotation when the
 * accelerometer rotation setting is off, and loads a banner ad unless the PREMIUM preference is
 * set. In landscape it inflates a countdown layout and starts a CountDownTimer whose finish hands
 * the game start to the host activity through onPreGameFragment. onAttach must run before
 * onCreateView, because it stores the listener and context that the view setup and timer use.
 */
package com.brinevo.HeadsUpCharadas;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brinevo.HeadsUpCharadas.model.Categoria;
import com.brinevo.HeadsUpCharadas.util.EasyTracker;

import java.util.ArrayList;
import java.util.List;

public class PreGameHintFragment extends Fragment implements OnClickListener {

    String text = "";

	/**
	 * Categories for the stored country, filled only when the portrait hint view is built.
	 */
	List<Categoria> categorias;
	SharedPreferences settings;

	private Context myContext;

	private int categoryID;

    AdRequest adRequest;
    private AdView mAdView;

	private CountDownTimer aCounter;
	/**
	 * True while a landscape countdown should end by starting the game; onPause clears it and
	 * onResume reads false as the cue to restart the timer.
	 */
	private boolean isCountDown;
	private TextView countDown;

    /**
     * Indexes into categorias drawn for the random mode; this is the list passed to startGame, and
     * it stays null unless a portrait view with id 999 was built on this instance.
     */
    List<Integer> categoriasSorteadas;

    /**
     * Create a new instance of PreGameHintFragment, initialized to
     * show the category with the given id.
     */
    static PreGameHintFragment newInstance( int catID ) {
        PreGameHintFragment f = new PreGameHintFragment();

        // Supply the category id as an argument.
        Bundle args = new Bundle();
        // onCreateView reads this key back, with 1 as the fallback when it is absent.
        args.putInt("CATEGORYID", catID );
        f.setArguments( args );

        return f;
    }

	/**
	 * Host activity, stored in onAttach; the countdown's onFinish calls it.
	 */
	private onPreGameFragment listener;
	
	public interface onPreGameFragment {
		void startGame(List<Integer> listaCategorias);
	}
	
	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );
		
        // Fails at attach time if the host cannot receive startGame, rather than later when the
        // timer finishes.
        if( !(activity instanceof onPreGameFragment)){
        	throw new ClassCastException( activity.toString()
        			+ " must implemenet onPreGameFragment" );
        }
        
        listener = (onPreGameFragment) activity;
        // The preference, resource and system-settings lookups below all use this context.
        myContext = activity.getBaseContext();
	}

	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

		isCountDown = false;

		Bundle b = getArguments();
		if( b != null ){
			// Without arguments, categoryID keeps whatever value the instance already holds.
			categoryID = b.getInt( "CATEGORYID", 1 );
		}

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences( myContext );

		int orient = this.getResources().getConfiguration().orientation;
		// A retained instance survives the activity being recreated on rotation, so fields such as
		// categoriasSorteadas and aCounter carry over from portrait to landscape.
		setRetainInstance( true );
		View view;
		
		   if (orient == Configuration.ORIENTATION_LANDSCAPE) {
			   view = inflater.inflate( R.layout.pregame_count_layout, container, false);
			   countDown = view.findViewById(R.id.preCountDown);
			   this.isCountDown = true;
			   this.landscapeMode();

		        // The category id is sent as the event's label string, for example "999" for the
		        // random mode.
		        EasyTracker.sendEvent(getActivity(), "level_start", "Android", categoryID + "" );

		   } else {
			   view = inflater.inflate(R.layout.pregame_hint_layout, container, false);
			   isCountDown = false;
			   LinearLayout background = view.findViewById(R.id.hint_background);
			   TextView categoryName = view.findViewById(R.id.categoryName);
			   TextView categoryHint = view.findViewById(R.id.categoryHint);
			   
			   // The country defaults to "Brasil" when no PAIS preference has been saved.
			   String pais = sharedPref.getString("PAIS", "Brasil" );
			   categorias = Categoria.getInstance(myContext).getCategoriasByPais( pais );
			   
			   try {
				   Categoria category = null;				   
				   // 999 selects the random mode instead of a single real category id.
				   if( categoryID == 999 ){					   
					   // sorteia 3 categorias diferentes para mostrar
					   categoriasSorteadas = new ArrayList<>();
					   // An index already drawn, or one not below the list size, is discarded and
					   // drawn again until three distinct ones are held.
					   while( categoriasSorteadas.size() < 3 ){
						   int cat = HeadsUpUtils.randomBetween( 0, categorias.size()-1 );
						   if( cat < categorias.size() && !(categoriasSorteadas.contains(cat)) ){
							   categoriasSorteadas.add(Integer.valueOf(cat));
						   }
					   }					   
					   String catName1 = categorias.get(categoriasSorteadas.get( 0 ).intValue()).getNome();
					   String catName2 = categorias.get(categoriasSorteadas.get( 1 ).intValue()).getNome();
					   String catName3 = categorias.get(categoriasSorteadas.get( 2 ).intValue()).getNome();
					   // Names longer than 10 characters keep their first 9 and gain "...", so a
					   // 12-character name becomes 9 characters plus the ellipsis.
					   if( catName1.length() > 10 ){ catName1 = catName1.substring( 0, 9 ) + "..."; }
					   if( catName2.length() > 10 ){ catName2 = catName2.substring( 0, 9 ) + "..."; }
					   if( catName3.length() > 10 ){ catName3 = catName3.substring( 0, 9 ) + "..."; }
					   categoryName.setText(catName1 + "\n" + catName2 + "\n" + catName3 );
					   categoryName.setTextSize( 35.0f );
					   // In random mode the background comes from the first category in the list,
					   // not from any of the drawn ones.
					   background.setBackgroundColor(myContext.getResources().getColor(categorias.get( 0 ).getBackground()));
				   } else {
					    // Streams need API 24, so older devices search with a loop. There a
					    // missing id leaves category null, while the stream path's get() throws;
					    // either way the failure reaches the catch below.
					    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
							for(Categoria c : categorias) {
								if (c.getCategoriaId() == categoryID) {
									category = c;
									break;
								}
							}
						} else {
							category = categorias.stream().filter(c -> c.getCategoriaId() == categoryID).findFirst().get();
						}

				       categoryName.setText(category.getNome());
				       categoryHint.setText(category.getHint());
				       background.setBackgroundColor(myContext.getResources()
				               .getColor(category.getBackground()));

				   }
			   } catch( Exception e ){
				   // Any failure while filling the hint is reported, the activity is closed, and
				   // no view is returned.
				   FirebaseCrashlytics.getInstance().recordException( e );
                   requireActivity().finish();
				   return null;
			   }

			   if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
				   // A value of 0, which is also the default when the setting is absent, means
				   // auto-rotation is off.
				   int rotationConfig = Settings.System.getInt(myContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
				   if( rotationConfig == 0 ){
					   View rotationGroup = view.findViewById(R.id.rotationGroupNew);
					   View botaoPermissao = view.findViewById(R.id.permissao_button);
					   View botaoAtivar = view.findViewById(R.id.ativar_rotation_button);
					   
					   // Both buttons run the same action: ask for or apply auto-rotation, then
					   // hide the prompt.
					   botaoAtivar.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							 openWriteSettings(getActivity());
							 rotationGroup.setVisibility(View.GONE);
						}
					   });
					   botaoPermissao.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								 openWriteSettings(getActivity());
								 rotationGroup.setVisibility(View.GONE);
							}
					   });
					   
					   rotationGroup.setVisibility(View.VISIBLE);
					   
					    // Shows the activate button when the app may already write settings, and
					    // the permission button when it may not.
					    if( Settings.System.canWrite(myContext) && Settings.System.getInt(myContext.getContentResolver(), 
	                              Settings.System.ACCELEROMETER_ROTATION, 0) == 0 ){   // tem permissão, mas a rotação está desligada
		      		       botaoAtivar.setVisibility( View.VISIBLE );
		      		       botaoPermissao.setVisibility( View.GONE );
	      		        }

					    if( !( Settings.System.canWrite(myContext) ) && Settings.System.getInt(myContext.getContentResolver(), 
	                              Settings.System.ACCELEROMETER_ROTATION, 0) == 0 ){   // não tem permissão, não tem rotação
	      		           botaoAtivar.setVisibility( View.GONE );
	      		           botaoPermissao.setVisibility( View.VISIBLE );
	      		        }
				   }
			   } else {
				   // Before API 23 a toggle writes the rotation setting directly through onClick.
				   int rotationConfig = Settings.System.getInt(myContext.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
				   if( rotationConfig == 0 ){
					   LinearLayout rotationGroup = view.findViewById(R.id.rotationGroup);
					   rotationGroup.setVisibility( View.VISIBLE );
					   ToggleButton btn = view.findViewById( R.id.toggleRotationButton );
					   btn.setOnClickListener( this );
				   }
			   }

			   // Stops a timer kept by the retained instance, so it cannot finish and start the
			   // game while the portrait hint is shown.
			   if( aCounter != null ){
			      aCounter.cancel();
			   }
			   
			   boolean isPremium = sharedPref.getBoolean( "PREMIUM", false );
			   if( !isPremium ){
			        mAdView = view.findViewById(R.id.adView);
			        mAdView.setAdListener(new AdListener() {
			    		
			  			@Override
			  			public void onAdLoaded() {
			                // Code to be executed when an ad finishes loading.
			  			}
			  			
			  			@Override
			  			public void onAdFailedToLoad(LoadAdError error) {
			  				// Each field is logged inside its own try, so a null response info or
			  				// cause does not skip the remaining keys.
			  				try{ 				
			  					Log.d( "Ads - errorDomain", error.getDomain() );
			  					FirebaseCrashlytics.getInstance().setCustomKey("errorDomain", error.getDomain() );
			  				} catch( Exception e ){}
			  				try{
			  				   Log.d( "Ads - errorCode", "" + error.getCode() );
			                   FirebaseCrashlytics.getInstance().setCustomKey("errorCode", error.getCode() );
			  				} catch( Exception e ){}
			  				try{
			  					Log.d( "Ads - errorMessage", "" + error.getMessage() );
			                    FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", error.getMessage() );
			                } catch( Exception e ){}
			  				try{
			  				   Log.d( "Ads - responseInfo", error.getResponseInfo().toString() );
			                   FirebaseCrashlytics.getInstance().setCustomKey("responseInfo", error.getResponseInfo().toString() );
			                } catch( Exception e ){}
			  				try{
			  				 Log.d( "Ads - cause", error.getCause().getMessage() );
			                 FirebaseCrashlytics.getInstance().setCustomKey("cause", error.getCause().getMessage() );
			                } catch( Exception e ){}
			  			}
			  			
			  			@Override
			  			public void onAdClosed() {
			                // Code to be executed when the user is about to return
			                // to the app after tapping on an ad.
			  			}
			  			
			  			@Override
			  			public void onAdClicked() {
			  			}

			  			@Override
			  			public void onAdOpened() {
			  			}
			        });
			        
					// The thread only posts back to the UI thread, so the ad request is built and
					// loaded on the main thread.
					Thread t = new Thread() {

						@Override
						public void run() {
							getActivity().runOnUiThread(() -> {
								adRequest = new AdRequest.Builder().build();
								mAdView.loadAd(adRequest);
							});
						}
					};
					t.start();	
			   }
		   }		


	    return view;
    }
	
    @Override
	public void onPause(){
		super.onPause();
		// Cancelling the timer here prevents onFinish, and the cleared flag lets onResume restart
		// the count from the beginning.
		isCountDown = false;
		if( aCounter != null ){            
		   aCounter.cancel();
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		// A landscape countdown that onPause cancelled starts again from the beginning.
		if( aCounter != null && !isCountDown && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ){
			isCountDown = true;
			landscapeMode();
		}
	}

	/**
	 * Turns auto-rotate on directly when the app may write system settings. Otherwise, from API 23
	 * it opens the system permission screen for this package, and below that it requests
	 * WRITE_SETTINGS; both use request code 8998. Any exception is swallowed.
	 */
	public static void openWriteSettings(Activity context) {            
	    try {
	        boolean permission = false;
	        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { 
	            permission = Settings.System.canWrite(context);
	        } else { 
	            permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED; 
	        }
	
	        if (permission) {
	        	HeadsUpUtils.setAutoRotate(context, 1);
	        } else {
	            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
	                intent.setData(Uri.parse("package:" + context.getPackageName()));
	                context.startActivityForResult(intent, 8998);
	            } else {
	            	ActivityCompat.requestPermissions(
	            	        context,
	            	        new String[]{Manifest.permission.WRITE_SETTINGS},
	            	        8998);
	            }
	        }
	        
	    } catch (Exception e) {
	    }
	}
	
	@Override
	public void onClick(View v) {
	      int buttonID = v.getId();	              
	      // A checked toggle writes 1 (rotation on) and an unchecked toggle writes 0.
	      if( buttonID == R.id.toggleRotationButton  ){	    	         
	         ToggleButton myButton = (ToggleButton) v;
	         boolean myButtonState = myButton.isChecked();
             if( myButtonState ){
            	HeadsUpUtils.setAutoRotate( myContext, 1 );
             } else {             	 
            	HeadsUpUtils.setAutoRotate( myContext, 0 );
             }	         
	      }
	}
	
	public void landscapeMode(){

		// The resource gives whole seconds, so a value of 3 becomes 3000 ms, ticking once per
		// second.
		int mCounter = getResources().getInteger( R.integer.pregame_count_down ) * 1000;
		aCounter = new CountDownTimer(mCounter, 1000) {
			public void onTick(long millisUntilFinished) {
				// Integer division shows whole seconds left, so 2999 ms displays "2"; a tick sound
				// plays on every tick.
				countDown.setText(String.valueOf(millisUntilFinished / 1000));
				HeadsUpUtils.runInBackground(getActivity(), R.raw.get_ready_tic);
			}
	
			public void onFinish() {
				countDown.setText(R.string.go);
				// The game starts only if the countdown was not stopped. The list passed is
				// whatever categoriasSorteadas holds on this instance.
				if (isCountDown) {
                    listener.startGame(categoriasSorteadas);
				}
			}
		};

		aCounter.start();
	}
	
}
