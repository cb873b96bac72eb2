package valtevel.name.onpic2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen. Its one button opens the editor, and the editor and the final screen come back here.
 */
public class HappyBirthdayCake extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.happyb_home);
		findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HappyBirthdayCake.this, HappyBGreetingPhotoActivity.class));
			}
		});
	}
}
