/*
 * Registers each created instance in a shared static list and, when no connected network is
 * reported, starts NoNet on top of itself.
 */
package com.calmeto.puwang;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class MainActivity extends Activity {
	/**
	 * Entries are only ever added in this class, so the list keeps growing for as long as the
	 * process lives.
	 */
	public static List<Activity> activityList=new ArrayList<Activity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityList.add(this);
		NetworkInfo info=((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so both a missing network
		// and one present but not connected lead to NoNet.
		if(info==null||!info.isConnected()){
			startActivity(new Intent(this,NoNet.class));
		}
	}
}
