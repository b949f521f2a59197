/*
 * Shows a grid of 75 sound buttons that play short raw audio clips and can be rearranged by the
 * user. A button's tag holds a name index that picks both its label from soundNameArray and its
 * clip from urlsound, so moving a label moves its sound too. Playback runs through a ring of 15
 * MediaPlayer slots, which Stop and onPause release. In edit mode two taps swap the indices of two
 * buttons and store each in the "order" preferences under the button's resource entry name;
 * applyButtonOrder reads them back at start and after a reset. Back presses feed a counter in
 * AppRater that decides when to load and show the Play in-app review flow before exiting.
 */
package nu.raldeza.effect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Map;

import app.moreapps.MoreAppsManager;
import util.AdHelper;

/**
 * Acts as the one click listener for all 75 sound buttons; the toolbar buttons get their own
 * anonymous listeners in onCreate.
 */
public class MainActivity extends Activity implements View.OnClickListener {

        private View stopButton, editButton, doneButton, resetButton, moreAppButton;
        private TextView tvStatus;
        private Toast toast;

        /**
         * Button view ids in layout position order: position i shows namesBt[i] and plays
         * urlsound[i] unless a saved order says otherwise. onCreate requires exactly 75 entries
         * here.
         */
        private final int[] idbutton = {R.id.Button41, R.id.Button42, R.id.Button40, R.id.Button38, R.id.Button39, R.id.Button37,
                        R.id.Button35, R.id.Button36, R.id.Button34, R.id.Button32,
                        R.id.Button33, R.id.Button31, R.id.Button29, R.id.Button30,
                        R.id.Button28, R.id.Button26, R.id.Button27, R.id.Button25, R.id.Button23,
                        R.id.Button24, R.id.Button22, R.id.Button20, R.id.Button21, R.id.Button19, R.id.Button17,
                        R.id.Button18, R.id.Button16, R.id.Button14, R.id.Button15, R.id.Button13, R.id.Button11, R.id.Button12,
                        R.id.Button10, R.id.Button08,
                        R.id.Button09, R.id.Button07, R.id.Button05, R.id.Button06, R.id.Button01,
                        R.id.Button02, R.id.Button03, R.id.Button04,
                        R.id.Button43, R.id.Button44, R.id.Button45, R.id.Button46, R.id.Button47, R.id.Button48,
                        R.id.Button49, R.id.Button50,
                        R.id.Button51, R.id.Button52, R.id.Button53, R.id.Button54,
                        R.id.Button55, R.id.Button56, R.id.Button57, R.id.Button58, R.id.Button59, R.id.Button60,
                        R.id.Button61, R.id.Button62,
                        R.id.Button63, R.id.Button64, R.id.Button65, R.id.Button66, R.id.Button67, R.id.Button68,
                        R.id.Button69, R.id.Button70,
                        R.id.Button71, R.id.Button72, R.id.Button73, R.id.Button74, R.id.Button75};
        /**
         * Raw resource names indexed by name index, parallel to soundNameArray; a button plays
         * urlsound[tag].
         */
        private final String[] urlsound = {"m1", "m2", "m3", "m4", "m5", "m6", "m7", "m8", "m9", "m10",
                        "m11", "m12", "m13", "m16", "m17", "m18", "m19", "m20", "m21", "m22", "m23", "m24", "m25",
                        "m26", "m27", "m28", "m29", "m31", "m32", "m34", "m35", "m36", "m37", "m38", "m39", "m40", "m41", "m42",
                        "f1", "f3", "f4", "f5", "f6", "f7", "f8", "f9", "f10", "f11",
                        "n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "n9", "n10",
                        "n11", "n12", "n13", "n14", "n15", "n16", "n17", "n18", "n19", "n20",
                        "n21", "n22", "n23", "n24", "n25", "n26", "n27"};
        /**
         * Fixed ring of 15 players allocated in onCreate, so up to 15 clips can sound at once; a
         * slot is released before it is reused.
         */
        private MediaPlayer[] mp = null;
        /**
         * Next ring slot to fill, kept in 0..14.
         */
        private int currMp = 0;
        private boolean edit = false;
        /**
         * First button tapped in edit mode, waiting for a partner to swap with; null when no swap
         * is pending.
         */
        private TextView selectedBt = null;
        /**
         * Loaded from soundNameArray in onCreate; index k is the label for urlsound[k].
         */
        private String[] namesBt;
        
        /**
         * Set on entering edit mode so the second-step toast shows only for the first selection of
         * each edit session.
         */
        private boolean toastEdit = false;
        
        private ReviewInfo reviewInfo = null;
        /**
         * Created in onCreate only when the stored count is high enough; it stays null otherwise,
         * which keeps onBackPressed on the plain exit path.
         */
        private ReviewManager reviewManager = null;

        /**
         * Resetting launch_count to 0 means the review path in onBackPressed needs more than 10
         * further back presses before it runs again.
         */
        private void exitAfterRateReset(Task<Void> task) {
        	AppRater.resetLaunchCount(this);
        	// Exits whether the review task succeeded or failed, since this runs from an
        	// OnComplete listener.
        	super.onBackPressed();
        }
        /**
         * reviewInfo is kept only when task.isSuccessful() is true. Otherwise it stays null and onBackPressed
         * exits normally.
         */
        private void onReviewInfoLoaded(Task<ReviewInfo> task) {
        	if( task.isSuccessful() ) {
        		reviewInfo = task.getResult();
        	}
        }

        /**
         * Every back press bumps the stored count. Once it passes 10 and both review manager and
         * review info exist, the exit waits for the review flow's callback instead of happening here.
         */
        public void onBackPressed() {
        	// Returns 0 once dontshowagain is set, so the review branch is then never taken.
        	long launchCount = AppRater.incrementLaunchCount(this);
        	if( launchCount > 10 && reviewManager != null && reviewInfo != null ) {
                reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(this::exitAfterRateReset);
        	}
        	else {
        		super.onBackPressed();
        	}
        }
        
        public void onClick(View v) {

                // Edit mode: taps pick and swap buttons instead of playing them.
                if(edit)
                {
                    // First tap of a swap: mark the button green and prompt for the second.
                    if(selectedBt == null) {
                        selectedBt = (TextView) v;
                        v.setBackgroundResource(R.drawable.green2);
                        tvStatus.setText(getString(R.string.toast_edit_2));

                        if(toastEdit)
                        {
                            toast.setText( getString(R.string.toast_edit_2) );
                            toast.show();
                            
                            toastEdit = false;
                        }
                    }
                    else {
                       // Second tap: exchange name indices and labels between bt2 and selectedBt,
                       // storing each side. Example: selectedBt tag 3, bt2 tag 7 gives bt2 index 3
                       // with selectedBt's text, and selectedBt index 7 with namesBt[7]. Tapping
                       // the same button twice leaves its index unchanged but clears the
                       // selection.
                       TextView bt2 = (TextView) v;

                       // change selectedBt
                       int oldNameIndex = (Integer) bt2.getTag();
                       // bt2's old index sits in oldNameIndex because its tag is overwritten
                       // below; bt2's new index is stored first under its own entry name.
                       saveButtonOrder( v.getId(), (Integer) selectedBt.getTag() );
                       bt2.setTag(selectedBt.getTag());
                       bt2.setText( selectedBt.getText() );
                       // black2 marks both swapped buttons until Done or Reset restores
                       // button_custom.
                       v.setBackgroundResource(R.drawable.black2);

                       saveButtonOrder( selectedBt.getId(), oldNameIndex );
                       selectedBt.setTag(oldNameIndex);
                       selectedBt.setText( namesBt[oldNameIndex] );
                       selectedBt.setBackgroundResource(R.drawable.black2);

                       selectedBt = null;

                       // Back to the first-step prompt, ready for another swap.
                       tvStatus.setText(getString(R.string.toast_edit_1));
                    }
                }
                else {
                    // Play mode: the tag is the name index, so the clip follows the label after
                    // any reordering.
                    int soundIndex = (Integer)v.getTag();

                    // Frees whatever player last used this slot, cutting it off if it is still
                    // sounding.
                    if(mp[currMp] != null)
                        mp[currMp].release();

                    // Resolves the raw resource by package name, so the URI breaks if the
                    // application id differs from nu.raldeza.effect.
                    Uri myUri = Uri.parse("android.resource://nu.raldeza.effect/raw/" + urlsound[soundIndex]);

                    // Any setup failure is only printed and the slot still advances below, so one
                    // bad clip doesn't stall the ring.
                    try {
                        mp[currMp] = new MediaPlayer();
                        mp[currMp].setDataSource(MainActivity.this, myUri);
                        mp[currMp].setLooping(false);
                        // Playback starts only once asynchronous preparation finishes, so the UI
                        // thread never waits on loading.
                        mp[currMp].setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer player) {
                                if(player!=null)
                                {
                                    player.start();
                                }
                            }
                        });
                        // Frees the player's resources as soon as its clip ends.
                        mp[currMp].setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.release();
                            }
                        });
                        
                        v.setPressed( true );
                        mp[currMp].prepareAsync();
                    } catch (Exception e) {
                    	e.printStackTrace();
                    }

                    // Advance the ring; after slot 14 it wraps to 0, so a 16th overlapping clip
                    // replaces the first.
                    currMp++;
                    if(currMp >= 15)
                    {
                        currMp = 0;
                    }
                }
        }

        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Hardware volume keys adjust the music stream while this screen is in front.
                this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                
                MoreAppsManager.getInstance().init(this, getString(R.string.language) );

                // getLaunchCount returns the stored count plus one, the same value the next back
                // press will produce. The review manager is created only when that exceeds 10.
                if(AppRater.getLaunchCount(this) > 10) {
	                reviewManager = ReviewManagerFactory.create(this);
	                // The result arrives asynchronously; until onReviewInfoLoaded stores it, back
	                // presses exit normally.
	                reviewManager.requestReviewFlow().addOnCompleteListener(this::onReviewInfoLoaded);
                }

                setContentView(R.layout.activity_main);

                // clear Glide's disk cache off the main thread
                new Thread(new Runnable() {
                    public void run() {
                        // Glide requires clearDiskCache to run off the main thread.
                        Glide.get(MainActivity.this).clearDiskCache();
                    }
                }).start();
                
                Glide.with(MainActivity.this).load(R.drawable.bg).into((AppCompatImageView) findViewById(R.id.ivBackground));

                // One reused Toast, so a new message replaces the shown one instead of queueing
                // behind it.
                toast = Toast.makeText(this, "", Toast.LENGTH_LONG);

                // Must exist before any click or onPause, since both index mp.
                mp  = new MediaPlayer[15];

                // A banner failure is only printed, so the rest of setup still runs.
                try
                {
                    AdHelper.loadBanner((FrameLayout) findViewById(R.id.adsLinearLayout), "ca-app-pub-0000000000000000/0000000000",
                            getWindowManager());
                }
                catch(Exception e)
                {
                	e.printStackTrace();
                }

                moreAppButton = findViewById(R.id.moreAppButton);

                stopButton = findViewById(R.id.stopButton);
                // Stop releases and clears every slot, cutting off all sounds; currMp is left
                // where it is.
                stopButton.setOnClickListener(new View.OnClickListener() {
                     public void onClick(View v) {
                            for(int i = 0 ; i < 15 ; i++) {
                                if(mp[i] != null) {
                                    mp[i].release();
                                     mp[i] = null;
                                }
                            }
                    }
                });

                tvStatus = ((TextView) findViewById(R.id.tvStatus));
                editButton = findViewById(R.id.editButton);
                editButton.setOnClickListener(new View.OnClickListener() {
                     public void onClick(View v) {
                        // toastEdit lets the first selection in this session repeat its prompt as
                        // a toast.
                        edit = true;
                        toastEdit = true;

                        // Edit mode hides Stop and more apps, shows Reset and Done, and tints the
                        // scroll area.
                        editButton.setVisibility(View.GONE);
                        resetButton.setVisibility(View.VISIBLE);
                        doneButton.setVisibility(View.VISIBLE);
                        moreAppButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.GONE);

                        findViewById(R.id.scrollView1).setBackgroundColor(Color.argb(100, 100, 100, 100));
                        findViewById(R.id.svStatus).setVisibility(View.VISIBLE);
                        tvStatus.setText(getString(R.string.toast_edit_1));

                        toast.setText( getString(R.string.toast_edit_1) );
                        toast.show();
                    }
                });

                doneButton = findViewById(R.id.doneButton);
                doneButton.setOnClickListener(new View.OnClickListener() {
                     public void onClick(View v) {

                        // Leaving edit mode also drops any pending selection below.
                        edit = false;
                        
                        doneButton.setVisibility(View.GONE);
                        findViewById(R.id.svStatus).setVisibility(View.INVISIBLE);
                        editButton.setVisibility(View.VISIBLE);
                        resetButton.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.VISIBLE);
                        stopButton.setVisibility(View.VISIBLE);

                        findViewById(R.id.scrollView1).setBackgroundColor(Color.argb(0, 0, 0, 0));

                        if(selectedBt != null) {
                            selectedBt.setBackgroundResource(R.drawable.black2);
                            selectedBt = null;
                        }

                        // After 300 ms every sound button's background goes back to button_custom,
                        // replacing the black2 and green2 marks from editing.
                        new Handler().postDelayed( new Runnable() {
                            public void run() {
                                for(int bt: idbutton){
                                    findViewById(bt).setBackgroundResource(R.drawable.button_custom);
                                }
                            }
                        }, 300);
                     }
                });

                resetButton = findViewById(R.id.resetButton);
                resetButton.setOnClickListener(new View.OnClickListener() {
                     public void onClick(View v) {

                        // A pending selection is dropped before the dialog, so the reset starts
                        // with nothing selected.
                        if(selectedBt != null) {
                            selectedBt.setBackgroundResource(R.drawable.black2);
                            selectedBt = null;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle( getString(R.string.reset_dialog_title) );
                        builder.setMessage( getString(R.string.reset_dialog_message) );
                        // A null listener just dismisses the dialog and leaves edit mode on.
                        builder.setNegativeButton( getString(R.string.reset_dialog_no), null );                            
                        builder.setPositiveButton( getString(R.string.reset_dialog_yes), new DialogInterface.OnClickListener() {                                
                                 public void onClick(DialogInterface dialog, int which) {
                                    // clear the saved button order
                                    getSharedPreferences("order", MODE_PRIVATE).edit().clear().apply();
                                    
                                    // With the order preferences empty, every button gets its
                                    // default index i again.
                                    applyButtonOrder();

                                    // Then the screen leaves edit mode the same way Done does.
                                    edit = false;
                                
                                    doneButton.setVisibility(View.GONE);
                                    editButton.setVisibility(View.VISIBLE);
                                    resetButton.setVisibility(View.GONE);
                                    moreAppButton.setVisibility(View.VISIBLE);
                                    findViewById(R.id.svStatus).setVisibility(View.INVISIBLE);
                                    stopButton.setVisibility(View.VISIBLE);

                                    findViewById(R.id.scrollView1).setBackgroundColor(Color.argb(0, 0, 0, 0));

                                    if(selectedBt != null) {
                                        selectedBt.setBackgroundResource(R.drawable.black2);
                                        selectedBt = null;
                                    }

                                    new Handler().postDelayed( new Runnable() {
                                        public void run() {
                                            for(int bt: idbutton){
                                                findViewById(bt).setBackgroundResource(R.drawable.button_custom);
                                            }
                                        }
                                    }, 300);
                                 }
                        });
                        builder.show();
                    }
                });

                // namesBt must be loaded before applyButtonOrder or any swap reads it.
                namesBt = getResources().getStringArray(R.array.soundNameArray);
                // All three arrays must have 75 entries, matching loadButtonOrder's fixed size;
                // otherwise setup stops here and the buttons get no label, tag or click listener.
                if(idbutton.length != 75 || urlsound.length != 75 || namesBt.length != 75) {
                    return;
                }

                applyButtonOrder();
        }
       
        /**
         * Every player is released when the screen goes to the background, so no clip keeps
         * playing after leaving.
         */
        @Override 
        protected void onPause() {
                // release 
                for(int i = 0 ; i < 15 ; i++) {
                    if(mp[i] != null) {
                        mp[i].release();
                        mp[i] = null;
                    }
                }
                super.onPause();
        }
       
        /**
         * Holds only static helpers around the "apprater" preferences; being abstract, it cannot
         * be instantiated. Its count rises on each back press.
         */
        public static abstract class AppRater {

            
            public static long incrementLaunchCount(Context context)
            {
                SharedPreferences shared = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

                // Opted-out users get 0, and their count is neither raised nor stored.
                if( shared.getBoolean("dontshowagain", false) ) { return 0; }
                

                // Read, increment and write back in one apply; for example, 10 stored becomes 11
                // stored and returned.
                long launch_count = shared.getLong("launch_count", 0) + 1;
                SharedPreferences.Editor editor = shared.edit();  
                editor.putLong("launch_count", launch_count);

                // The first call, or the first after a reset (which writes 0 here), stamps the
                // current time.
                Long date_firstLaunch = shared.getLong("date_firstlaunch", 0);
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    editor.putLong("date_firstlaunch", date_firstLaunch);
                }

                editor.apply();
                return launch_count;
            }


            /**
             * Returns stored+1 without writing, and unlike incrementLaunchCount it ignores
             * dontshowagain.
             */
            public static long getLaunchCount(Context context)
            {
                SharedPreferences shared = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                return shared.getLong("launch_count", 0) + 1;
            }
            
            /**
             * Called from exitAfterRateReset; zeroing both values restarts the count and lets the
             * next increment stamp a new first-launch time.
             */
            private static void resetLaunchCount(Context context)
            {
                SharedPreferences shared = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();  
                if (editor != null) {
                    editor.putLong("launch_count", 0);
                    editor.putLong("date_firstlaunch", 0);
                    editor.apply();
                }
            }
        }

    /**
     * Builds a position-to-name-index array from the "order" preferences, where each key is a
     * button's entry name and each value its saved index. Positions with no saved entry keep index
     * i. If nothing usable is stored or anything throws, for instance on a non-int value, the
     * identity order is returned. Both return paths give a filled 75-entry array, never null.
     */
    private int[] loadButtonOrder() {
        SharedPreferences shared = getSharedPreferences("order", MODE_PRIVATE);

        int[] resultIndex = new int[75];

        try {
            Map<String, ?> preMap = shared.getAll();
            if (preMap != null && preMap.size() > 0) {
                Resources res = getResources();

                SparseIntArray sparseIntArray = new SparseIntArray();
                for (String key : preMap.keySet()) {
                    // Keys that no longer name an id resource resolve to 0 and are skipped.
                    int rid = res.getIdentifier(key, "id", getPackageName());
                    if (rid != 0) {
                        sparseIntArray.put(rid, (Integer) preMap.get(key));
                    }
                }

                if (sparseIntArray.size() > 0) {
                    for (int i = 0; i < resultIndex.length; i++) {
                        // -1 works as a not-found marker because saved indices come from button
                        // tags, which are never negative.
                        if (sparseIntArray.get(idbutton[i], -1) != -1) {
                            resultIndex[i] = sparseIntArray.get(idbutton[i]);
                        } else {
                            resultIndex[i] = i;
                        }
                    }

                    return resultIndex;
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // Identity fallback: position i shows name i.
        for (int i = 0; i < resultIndex.length; i++) {
            resultIndex[i] = i;
        }

        return resultIndex;
    }

    /**
     * Sets the label, tag and click listener of every sound button from the loaded order. Calling
     * it again, as the reset does, overwrites each button's text, tag and listener.
     */
    private void applyButtonOrder() {
        int[] order = loadButtonOrder();

        int i = 0;
        if (order == null) {
            while (i < idbutton.length) {
                TextView tv = (TextView) findViewById(idbutton[i]);
                tv.setText(namesBt[i]);
                tv.setTag(i);
                tv.setOnClickListener(this);
                i++;
            }

            return;
        }

        // Example: order[0] = 5 puts namesBt[5] on idbutton[0] and tags it 5, so it plays
        // urlsound[5].
        while (i < idbutton.length) {
            int nameIndex = order[i];

            TextView tv = (TextView) findViewById(idbutton[i]);
            tv.setText(namesBt[nameIndex]);
            tv.setTag(nameIndex);
            tv.setOnClickListener(this);
            i++;
        }
    }

    /**
     * Stores the index under the view's entry name, such as Button41, rather than its numeric id;
     * loadButtonOrder maps the name back with getIdentifier.
     */
    private void saveButtonOrder(int viewId, int index) {
        SharedPreferences shared = getSharedPreferences("order", MODE_PRIVATE);
        String keyName = getResources().getResourceEntryName(viewId);
        shared.edit().putInt(keyName, index).apply();
    }
}
