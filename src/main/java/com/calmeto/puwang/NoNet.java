/*
 * Shows a title-less no-network screen and adds itself to the shared MainActivity.activityList, so
 * it can be closed together with the other listed activities. The first back press only shows a
 * toast; a second press within two seconds finishes each non-null listed activity and then ends
 * the process.
 */
package com.calmeto.puwang;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.widget.Toast;

public class NoNet extends Activity {
	public static NoNet instance=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置隐藏标题
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.no_net);
		instance=this;
		MainActivity.activityList.add(this);
	}
	 @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.no_net, menu);
	    return true;
	  }
	 
	/* 监听回退键的实现 */ 
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK &&event.getAction()== KeyEvent.ACTION_DOWN) {
			// ExitTime starts at 0, so the first press always shows the toast; a press at t
			// followed by one at t+1500 ms exits.
			if(System.currentTimeMillis()-ExitTime >2000){
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				ExitTime=System.currentTimeMillis();
			}else{
				ExitSystem();
				System.exit(0); 
			}
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
		
		
	}
	private long ExitTime=0;
	public void  ExitSystem(){
		// Null entries are skipped, and nothing is removed from the list here.
		for(int i=0;i<MainActivity.activityList.size();i++){
			if(MainActivity.activityList.get(i)!=null){
				MainActivity.activityList.get(i).finish();
			}
		}
		
	}
}
