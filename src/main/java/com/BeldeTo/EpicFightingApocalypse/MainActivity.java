/*
 * Builds its whole view in code as one button labelled with the app name; clicking it starts
 * TitleActivity with an explicit intent.
 */
package com.BeldeTo.EpicFightingApocalypse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher: one button that opens the title screen.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button play = new Button(this);
		play.setText(R.string.app_name);
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, TitleActivity.class));
			}
		});
		// The button alone is the content view, which is why App.launch finds it as the content's
		// first child.
		setContentView(play);
	}
}
