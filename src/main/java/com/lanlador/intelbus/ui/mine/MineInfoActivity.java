/*
 * Shows the signed-in user's profile from the shared AppEnvService account record and turns a
 * picked or captured photo into an uploaded avatar. onCreate binds the rows to listener objects.
 * It starts AvatarLoadTask when a token and a head-picture URL exist, then fills the text views
 * through refreshUserInfo, which onRestart calls again so changes made on other screens show on
 * return. onActivityResult chains the photo results: 101 sends the camera file to the system crop
 * action, which answers as 103. 102 sends a picked URI to crop, which answers as 104. Each bitmap
 * that passes the size check goes to MineAvatarUploadTask, and avatarBitmap and imageBytes carry
 * the latest image between these steps.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.framework.widget.CircleImageView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class MineInfoActivity extends ExActivity {
	//姓名
	private TextView nameText;
	//昵称
	private TextView nicknameText;
	//手机号码
	private TextView phoneText;
	//地址
	private TextView addressText;
	//生日
	private TextView birthdayText;
	//性别
	private TextView genderText;
	//用户头像
	CircleImageView avatarView;
	
	private RelativeLayout nameRow;
	private RelativeLayout genderRow;
	private RelativeLayout birthdayRow;
	private RelativeLayout phoneRow;
	private RelativeLayout addressRow;
	private ImageView headerArrow;
	
	ApiClient netClient;
	/**
	 * Holds the last JPEG encoding made in onActivityResult, which is the quality-100 one after
	 * any shrinking; the upload task is given the bitmap, not these bytes.
	 */
	byte[] imageBytes;
	/************************************************************
	 * #3 Listener
	 ************************************************************/
	Context context = this;
	/**
	 * One listener instance, created with this activity, is shared by the nickname, gender,
	 * birthday, phone, address, account, label and logout rows wired in onCreate.
	 */
	private View.OnClickListener clickListener = new InfoClickListener(this);

    /**
     * Latest avatar image, set from a crop result or a decoded file and replaced by the shrunk
     * copy when its encoding is too large.
     */
    private  Bitmap avatarBitmap=null;
	/************************************************************
	 * #5 Layout Class
	 ************************************************************/
	private RelativeLayout signRow;
	
	public MineInfoActivity(){
	}
	
	/**
	 * Encodes bm as PNG at 100, then re-encodes at quality 90, 80 and so on while the output stays
	 * above maxByte, and finally decodes the last bytes into a new Bitmap. The callers in this
	 * class pass 200*1024 or 500*1024 bytes. An IOException from close makes it return the input
	 * bitmap unchanged.
	 */
	private static Bitmap compressBitmap(Bitmap bm, long maxByte) {
		try {
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			
			bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			int quality = 90;
			//压缩后仍大于maxByte时，降低质量继续压缩
			while (baos.toByteArray().length > maxByte) {
				//重置baos，即清空baos
		        baos.reset();
				bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
				quality -= 10;
			}
			byte[] tmpPic=baos.toByteArray();
			// The result is a fresh decode, so callers must keep the returned bitmap rather than
			// bm, as onActivityResult does by reassigning avatarBitmap.
			Bitmap bitmap=BitmapFactory.decodeByteArray(tmpPic, 0, tmpPic.length);
			baos.close();
			return bitmap; //返回图片
		} catch (IOException e) {
			e.printStackTrace();
		}
			return bm;		
	}
	/************************************************************
	 * #7 Helper Method(s)
	 ************************************************************/
	private void refreshUserInfo() {
		// Reads the shared account record on every call, so values edited on another screen appear
		// here. It needs the text views bound in onCreate first, or the setText calls fail.
		UserInfo accountInfo = AppEnvService.getInstance().accountInfo; //全局变量accountinfo
		
		nicknameText.setText(accountInfo.getName());
		nameText.setText(accountInfo.getRemark());
		phoneText.setText(accountInfo.getPhone());
		birthdayText.setText(accountInfo.getBirthday());
		addressText.setText(accountInfo.getAddress());		
		// Sex codes: 1 shows 男, 2 shows 女, and any other value, such as 0 or the 3 returned by
		// MineInfoEditActivity.parseGender, shows 未知.
		genderText.setText(accountInfo.getSex() == 1 ? "男" : accountInfo.getSex() == 2 ? "女" : "未知");
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);  //若没有设置此项  Fragment不会调用自己的回调
		
		// Request 101 with RESULT_OK expects the image at uploadDir/temp1.jpg and passes that file
		// to the crop action; the crop answer arrives back here as request 103.
		if(requestCode==101 && resultCode==RESULT_OK){
			String picname="temp1.jpg";
			String url=AppEnvService.getInstance().uploadDir + File.separator + picname;

			try{
				Uri photoUri=Uri.fromFile(new File(url));				

	            if (url != null ){
	            	// Asks for a square 1:1 crop scaled to 132 by 132 pixels; return-data true
	            	// puts the cropped bitmap in the "data" extra, which the 103 branch reads.
	            	Intent intent = new Intent("com.android.camera.action.CROP");  
	                intent.setDataAndType(photoUri, "image/*");  
	                intent.putExtra("crop", "true");  
	                intent.putExtra("aspectX", 1);// 输出是X方向比例  
	                intent.putExtra("aspectY", 1);  
	                intent.putExtra("outputX", 132);//设置输出的大小
	                intent.putExtra("outputY", 132);  
	                intent.putExtra("return-data", true);
	                startActivityForResult(intent, 103); 
	            } 	
			}catch(Exception e){
                Log.e("MineInfoActivity", "onActivityResult#1#" + e.toString());
			}
		}
		else if(requestCode==102){
			if(data!=null){
				Uri uri=data.getData();
				if(uri!=null){
					// A picked URI goes to the same 132 by 132 crop, answered as request 104.
					Intent intent = new Intent("com.android.camera.action.CROP");  
	                intent.setDataAndType(uri, "image/*");  
	                intent.putExtra("crop", "true");  
	                intent.putExtra("aspectX", 1);// 输出是X方向比例  
	                intent.putExtra("aspectY", 1);  
	                intent.putExtra("outputX", 132);//设置输出的大小
	                intent.putExtra("outputY", 132);  
	                intent.putExtra("return-data", true);
	                startActivityForResult(intent, 104); 
				}else{
					String[] proj ={MediaStore.Images.Media.DATA};
					String path=null;
					if(uri!=null){
						//查询图片在多媒体数据库中的路径
						Cursor cursor=getContentResolver().query(uri, proj, null, null, null);
						cursor.moveToFirst();
						//获得用户选择的图片的路径
						path=cursor.getString(cursor.getColumnIndex(proj[0]));
						cursor.close();
					}
					// With a file path and external storage mounted, the image is decoded from its
					// file path. Otherwise the bitmap is taken from the "data" extra, and the method
					// returns if there is none.
					if (path != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						
				           
						try{
							BitmapFactory.Options options = new BitmapFactory.Options();
					        // The first pass fills only the bounds into options so
					        // PinyinUtil.computeSampleSize can choose a sample size from the width
					        // and height; the second pass then decodes the scaled-down bitmap.
					        options.inJustDecodeBounds = true;

					        BitmapFactory.decodeFile(path, options);
					        options.inSampleSize = PinyinUtil.computeSampleSize(options);

					        // Decode bitmap with inSampleSize set
					        options.inJustDecodeBounds = false;
					        avatarBitmap = BitmapFactory.decodeFile(path, options);
						} catch (Exception e) {
				            e.printStackTrace();
				        }
				    } else {
				    	if (data == null || data.getExtras() == null) {
				            return;
				        }

				        avatarBitmap = (Bitmap) data.getExtras().get("data");
				    }
					
					if(avatarBitmap!=null){
                        ByteArrayOutputStream baos=null;			
						
				       	 try{
				       	 baos=new ByteArrayOutputStream(1024);

				       	// The quality-90 JPEG only measures size: above 200*1024 = 204800 bytes,
				       	// for example 300000, the bitmap goes through compressBitmap first.
				       	avatarBitmap.compress(Bitmap.CompressFormat.JPEG,90, baos);
				       	imageBytes=null;
				            imageBytes=baos.toByteArray();
				       		
				        	if(imageBytes.length>200*1024){
				        		
                                avatarBitmap=compressBitmap(avatarBitmap,200*1024);
				        	}
				        	// reset empties the stream so imageBytes holds only the second
				        	// encoding, a fresh quality-100 JPEG. A bitmap that measured under the
				        	// limit at 90 can still exceed 204800 bytes here, and then the failure
				        	// message shows instead of an upload.
				        	baos.reset();
				        	avatarBitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);
				            imageBytes=baos.toByteArray();
				            if(imageBytes.length<=200*1024){
				            	new MineAvatarUploadTask(this,this,avatarBitmap).execute();
				            }
				            else{
				            	UiEnvService.showMessage(context, "设置图片失败");
				            }
				       	 }catch(Exception e){
				       		e.printStackTrace();
				       	 }finally{
				       		 if(baos!=null){
				       			 try{
				       				baos.close();
				       			 }catch(Exception e){
				       				e.printStackTrace();
					       			Log.e("MineInfoActivity", "onActivityResult1##" + e.toString());

				       			 }
				       			
				       		 }					 
                        }
					}
				}
			}	
		}
		else if(requestCode==103){
			// The cropped bitmap is the Parcelable in the "data" extra. Without it a message is
			// shown and nothing is uploaded.
			if(data!=null && data.hasExtra("data")){
				avatarBitmap=data.getParcelableExtra("data");
			}else{
				UiEnvService.showMessage(this, "没有获取到数据");
				return;
			}
			if(avatarBitmap!=null){
                ByteArrayOutputStream baos=null;			
				
		       	 try{
		       	 baos=new ByteArrayOutputStream(1024);

		       	avatarBitmap.compress(Bitmap.CompressFormat.JPEG,90, baos);
		       	imageBytes=null;
		            imageBytes=baos.toByteArray();
		       		
		        	// Crop results allow 500*1024 = 512000 bytes, not the 204800 of the uncropped
		        	// path. The same steps follow: probe at JPEG 90, optional compressBitmap,
		        	// final JPEG 100 check.
		        	if(imageBytes.length>500*1024){
		        		
                        avatarBitmap=compressBitmap(avatarBitmap,500*1024);
		        	}
		        	baos.reset();
		        	avatarBitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);
		            imageBytes=baos.toByteArray();
		            if(imageBytes.length<=500*1024){
		            	
		            	new MineAvatarUploadTask(this,this,avatarBitmap).execute();
					}
		            else{
		            	UiEnvService.showMessage(context, "设置图片失败");
		            }
		       	 }catch(Exception e){
		       		e.printStackTrace();
		       	 }finally{
		       		 if(baos!=null){
		       			 try{
		       				baos.close();
		       			 }catch(Exception e){
		       				e.printStackTrace();
			       			Log.e("MineInfoActivity", "onActivityResult1##" + e.toString());

		       			 }
		       			
		       		 }					 
                   }
			}
		}
		
		else if(requestCode==104){
			// Request 104 is the crop answer for a picked URI and repeats the 103 handling,
			// including the 512000 byte limit and the message when no "data" extra arrives.
			if(data!=null && data.hasExtra("data")){
				avatarBitmap=data.getParcelableExtra("data");
			}else{
				UiEnvService.showMessage(this, "没有获取到数据");
				return;
			}
			if(avatarBitmap!=null){
                ByteArrayOutputStream baos=null;			
				
		       	 try{
		       	 baos=new ByteArrayOutputStream(1024);
		       		
		       	avatarBitmap.compress(Bitmap.CompressFormat.JPEG,90, baos);
		       	imageBytes=null;
		            imageBytes=baos.toByteArray();
		       		
		        	if(imageBytes.length>500*1024){
		        		
                        avatarBitmap=compressBitmap(avatarBitmap,500*1024);
		        	}
		        	baos.reset();
		        	avatarBitmap.compress(Bitmap.CompressFormat.JPEG,100, baos);
		            imageBytes=baos.toByteArray();
		            if(imageBytes.length<=500*1024){
		            	new MineAvatarUploadTask(this,this,avatarBitmap).execute();
					}
		            else{
		            	UiEnvService.showMessage(context, "设置图片失败");
		            }
		       	 }catch(Exception e){
		       		e.printStackTrace();
		       	 }finally{
		       		 if(baos!=null){
		       			 try{
		       				baos.close();
		       			 }catch(Exception e){
		       				e.printStackTrace();
			       			Log.e("MineInfoActivity", "onActivityResult1##" + e.toString());

		       			 }
		       			
		       		 }					 
                   }
			}
		}
	}
	/************************************************************
	 * #9 Lifecycle Overrides
	 ************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		netClient = AppEnvService.getInstance().netClient;
		
		setContentView(R.layout.activity_mine_info_avatar);
		
		
	/******************************************************************	
	 * 请求并获取个人头像
	 *******************************************************************/
		if(AppEnvService.getInstance().accountInfo.getToken()!=null && AppEnvService.getInstance().accountInfo.getToken().length()!=0){
			// The avatar download starts only when both the token and the head-picture URL are
			// non-null and non-empty.
			if(AppEnvService.getInstance().accountInfo.getHeadPicUrl()!=null && AppEnvService.getInstance().accountInfo.getHeadPicUrl().length()!=0){
				new AvatarLoadTask(this).execute(AppEnvService.getInstance().accountInfo.getHeadPicUrl());
			}
		}
		
		((TextView) findViewById(R.id.top_title_tv)).setText("编辑");
		((TextView) findViewById(R.id.top_title_tv)).setVisibility(View.VISIBLE);
        //编辑按钮
		SettingsClickListener set = new SettingsClickListener(this);
		((TextView) findViewById(R.id.top_title_tv)).setOnClickListener(set);
		((TextView) findViewById(R.id.top_title_text_tv)).setText("个人资料");
		
		//添加返回按钮监听器
		InfoBackListener back = new InfoBackListener(this);
		((ImageView) findViewById(R.id.top_back_iv)).setOnClickListener(back);

		//用户昵称
		RelativeLayout row2 = (RelativeLayout) findViewById(R.id.rl_nickname_row);
		row2.setOnClickListener(clickListener);
		
		avatarView = (CircleImageView) findViewById(R.id.account_info_avatar_iv);
		
		headerArrow=(ImageView) findViewById(R.id.iv_arrow_header);
		
		
		nicknameText = (TextView) findViewById(R.id.account_info_nickname_tv);
		phoneText = (TextView) findViewById(R.id.account_info_phone_tv);
		nameText = (TextView) findViewById(R.id.account_info_name_tv);
		addressText = (TextView) findViewById(R.id.account_info_address_tv);
		birthdayText = (TextView) findViewById(R.id.account_info_birthday_tv);
		genderText = (TextView) findViewById(R.id.account_info_gender_tv);
		
		nameRow = (RelativeLayout) findViewById(R.id.account_info_name_row);
		// The name row opens AvatarPickDialogListener instead of the shared clickListener.
		nameRow.setOnClickListener(new AvatarPickDialogListener(this));
		genderRow = (RelativeLayout) findViewById(R.id.account_info_gender_row);
		birthdayRow = (RelativeLayout) findViewById(R.id.account_info_birthday_row);
		phoneRow = (RelativeLayout) findViewById(R.id.account_info_phone_row);
		addressRow = (RelativeLayout) findViewById(R.id.account_info_address_row);
		
		genderRow.setOnClickListener(clickListener);
		birthdayRow.setOnClickListener(clickListener);
		phoneRow.setOnClickListener(clickListener);
		addressRow.setOnClickListener(clickListener);
	
		signRow = (RelativeLayout) findViewById(R.id.account_info_account_row);
		signRow.setOnClickListener(clickListener);

		findViewById(R.id.account_info_label_row).setOnClickListener(clickListener);
		findViewById(R.id.mine_info_logout).setOnClickListener(clickListener);

		ImageView accountEditIc = (ImageView) findViewById(R.id.iv_account_edit);
		
		//登录类型为1时隐藏编辑箭头及性别行
		if(AppEnvService.getInstance().accountInfo.getLoginType()==1)
		{
			accountEditIc.setVisibility(View.INVISIBLE);
			// Login type 1 hides the edit icon with INVISIBLE, which keeps its space, and removes
			// the gender row with GONE, which collapses it.
			genderRow.setVisibility(View.GONE);
		}
			
		// Runs last because it writes into the text views found above.
		refreshUserInfo();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Refills the rows when the user comes back from another activity, since onCreate does not
		// run again for this instance.
		refreshUserInfo();
	}
}
