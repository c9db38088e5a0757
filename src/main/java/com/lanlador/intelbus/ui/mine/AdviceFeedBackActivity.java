/*
 * Shows the feedback form, made of a free-text field, a contact field and a submit row. Each field
 * gets its own TextWatcher. Submitting starts AdviceSubmitTask in the background, but only when
 * the feedback text is non-empty. The activity is its own click listener and routes clicks by view
 * id; the back image calls onBackPressed.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 意见反馈Activity
 *
 */
public class AdviceFeedBackActivity extends ExActivity implements View.OnClickListener{

	EditText feedbackEdit;
	EditText contactEdit;
	private RelativeLayout submitLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_feedback);
		
		feedbackEdit = (EditText) findViewById(R.id.adEdt_editInfo);
		contactEdit = (EditText) findViewById(R.id.adViw_contactinfo);
		submitLayout = (RelativeLayout) findViewById(R.id.adRll_ok);
		
		ImageView backImg = (ImageView)findViewById(R.id.msRIm_back);
		backImg.setOnClickListener(this);
		((TextView)findViewById(R.id.msTextInfo)).setText("意见反馈");
		((TextView)findViewById(R.id.msTextInfo)).setTextColor(Color.parseColor("#7A7879"));
		// 确定按钮
		submitLayout.setOnClickListener(this);
		feedbackEdit.addTextChangedListener(new AdviceFeedBackTextWatcher(this));
		contactEdit.addTextChangedListener(new AdviceHintTextWatcher(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adRll_ok:
			// Only an empty field is refused; whitespace-only text has a length above zero and is
			// still submitted.
			if(feedbackEdit.getText().toString().length() == 0){
				UiEnvService.getInstance().showToast(AdviceFeedBackActivity.this, "请先填写反馈信息");
			}else{
				// 异步提交反馈信息
				new AdviceSubmitTask(this, this).execute(new Void[0]);
			}
			break;
		case R.id.msRIm_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	
	
}
