/*
 * Lists the apps stored in the "moreapp2" preferences as images and opens a store page for the app
 * that is tapped. onCreate reads the numbered entries and builds two lists in the same order,
 * images for UrlImageAdapter and package names in appPackages, so a list position is also an index
 * into appPackages. onItemClick maps the tapped position to a package, and openAppPage opens it.
 */
package library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nu.raldeza.effect.R;

import util.ErrorLogger;

public class MoreAppActivity extends Activity implements AdapterView.OnItemClickListener {
	private final List<String> appPackages = new ArrayList<>();

	private void openAppPage(String pkg) {
		Uri uri = Uri.parse("market://details?id=" + pkg);
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);

		// The flags start the store page in a separate task that is not kept in history.
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException anf) {
			// Used when nothing handles the market scheme; a failure here is passed to
			// ErrorLogger.log and not rethrown.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ pkg)));
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapp_offline);
		SharedPreferences sPref = getSharedPreferences("moreapp2", MODE_PRIVATE);
		int appCount = sPref.getInt("appCount", 0);
		List<ImageInfo> imageInfos = new ArrayList<>();

		for (int i = 0; i < appCount; i++) {
			// Preference keys are numbered from 1, so i = 0 reads maxWidth1, imgUrl1 and package1.
			int x = i + 1;
			int maxWidth = sPref.getInt("maxWidth" + x, 0);
			// A skipped entry adds to neither list, which keeps them aligned. If maxWidth2 is 0,
			// position 1 shows app 3.
			if (maxWidth > 0) {
				imageInfos.add(new ImageInfo(sPref.getString("imgUrl" + x, ""), maxWidth));
				// If the package key is missing, this app's own package name is used.
				appPackages.add(sPref.getString("package" + x, this.getPackageName()));
			}
		}

		if (imageInfos.size() > 0) {
			ListView listView = (ListView) findViewById(R.id.listView);
			listView.setAdapter(new UrlImageAdapter(imageInfos.toArray(new ImageInfo[imageInfos.size()])));
			listView.setOnItemClickListener(this);
		} else {
			// With no usable entries the activity closes at once.
			finish();
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the end of appPackages are ignored.
		if (position < appPackages.size()) {
			openAppPage(appPackages.get(position));
		}
	}
}
