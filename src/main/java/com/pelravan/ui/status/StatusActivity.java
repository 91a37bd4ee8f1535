/*
 * Shows a status message. start() packs a label and an action text into the Intent as the "label"
 * and "action" extras, initViews copies them into two bound TextViews, and tapping the action text
 * behaves like the back button.
 */
package com.pelravan.ui.status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelravan.R;
import com.pelravan.ui.BaseActivity;

public class StatusActivity extends BaseActivity {

    @BindView(R.id.statusLabelTv)
    TextView statusLabelTv;
    @BindView(R.id.actionTv)
    TextView actionTv;

    /**
     * The extra keys must match the ones read in initViews, or the TextViews receive no text.
     */
    public static void start(Context context,String label,String action){
        Intent intent = new Intent(context,StatusActivity.class);
        intent.putExtra("label",label);
        intent.putExtra("action",action);
        context.startActivity(intent);
    }


    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_status;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        String label = getIntent().getStringExtra("label");
        String action = getIntent().getStringExtra("action");
        statusLabelTv.setText(label);
        actionTv.setText(action);
    }

    @OnClick(R.id.actionTv)
    public void statusClick(View v)
    {
      // Goes through the normal back handling, so the screen closes just as it would with the
      // system back key.
      onBackPressed();
    }
}
