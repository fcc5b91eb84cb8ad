/*
 * Lets the user build an ordered list of text items (type "1") and picture items (type "2"), then
 * submit it. Pictures come from the gallery and are scaled to the screen size before being
 * appended. Text comes back from AddText. On finish, pictures with a local path are uploaded one
 * at a time: postBannerPic posts the file, the callback stores the reply in BannerPic and messages
 * handler, and handler records the returned photo name and starts the next pending upload. When
 * none remain, sendVoid builds the payload through addImg, which pairs each "uploading..." item
 * with the next recorded name. It then either returns the payload to the caller or sends it to the
 * server.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.ImageUtls;
import com.alibaba.fastjson.JSONArray;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.adapter.ListPicTextAdapter;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.network.DecorationJohnstonRequest;
import com.example.bigkewei.network.DecorationJohnstonResponse;
import com.example.bigkewei.network.ImageTextItem;
import com.example.bigkewei.ope.net.IF_Net;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mytextview.MyTextView;
import com.netway.softsecert.Encode;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
@SuppressWarnings("unused")
public class BabyDescription extends BaseActivity {

	private Bitmap bitmap;
	/**
	 * BannerPic holds the raw body of the latest upload reply, or "" after a failed upload.
	 */
	private String imgStr, text, BannerPic, imgPath = "", shopId, releaseGood;
	/**
	 * Screen size in pixels, used as the exact target size for picked pictures.
	 */
	private int widths, heights;
	private ListView listView;
	private ImageView img_description_back;
	private SFProgrssDialog sfpd;
	private LinearLayout addImage;
	private TextView description_finish, edt_imgText;
	private ListPicTextAdapter adapter;
	private List<ImageTextItem> list;
	private MyTextView title;
	/**
	 * Photo names returned by the server, in upload order; addImg consumes them in the same order
	 * it meets "uploading..." items.
	 */
	private List<String> imageNameList = new ArrayList<String>();
	/**
	 * True from the start of an upload until handler processes its result; the finish button does
	 * nothing meanwhile.
	 */
	private boolean uploading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.babydescription);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		widths = dm.widthPixels;
		heights = dm.heightPixels;

		shopId = getIntent().getStringExtra("shopId");
		releaseGood = getIntent().getStringExtra("releaseGood");
		// The "data" extra may be absent, in which case an empty list is used instead.
		list = (List<ImageTextItem>) getIntent().getSerializableExtra("data");

		if (list == null) {
			list = new ArrayList<ImageTextItem>();
		}

		initView();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		sfpd.dismiss();
		if (action.equals("api/decorationJohnston.do")) {
			DecorationJohnstonResponse response = (DecorationJohnstonResponse) responseEntity;
			if (response.isStatus()) {
				Toast.makeText(BabyDescription.this, response.getMessage(), 0)
						.show();
				finish();
			} else {
				Toast.makeText(BabyDescription.this, response.getMessage(), 0)
						.show();
			}
		}
	}

	private void initView() {
		// The dialog is created here but shown only when an upload or a request starts.
		sfpd = SFProgrssDialog.showdialog(BabyDescription.this, "", false);
		img_description_back = (ImageView) findViewById(R.id.img_description_back);
		addImage = (LinearLayout) findViewById(R.id.addImage);
		description_finish = (TextView) findViewById(R.id.description_finish);
		edt_imgText = (TextView) findViewById(R.id.edt_imgText);
		title = (MyTextView) findViewById(R.id.title);

		listView = (ListView) findViewById(R.id.lv_picText);
		adapter = new ListPicTextAdapter(this);
		listView.setAdapter(adapter);

		if (null != list) {
			adapter.setList(list);
		}

		// The same releaseGood flag later decides in sendVoid whether the result goes back to the
		// caller or to the server.
		if (releaseGood.equals("1")) {
			title.setText("宝贝描述");
		} else {
			title.setText("店铺装修");
		}

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(final AdapterView<?> adapterView,
					View view, final int i, long l) {
				AlertDialog.Builder builder = new AlertDialog.Builder(BabyDescription.this);
				builder.setMessage("是否确认删除？");
				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Removes from the shared list by the captured row position, then
								// hands the same list back to the adapter.
								list.remove(i);
								adapter.setList(list);
							}
						});

				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				builder.setCancelable(true);
				builder.create().show();
				return true;
			}
		});

		edt_imgText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(BabyDescription.this, AddText.class);
				// AddText must answer with result code 10 and a "text" extra for onActivityResult
				// to use it.
				startActivityForResult(it, 9);
			}
		});

		img_description_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		addImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent picture = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(picture, 1);
			}
		});

		description_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (uploading) {
					return;
				}
				// Clearing old marks and names restarts the sequence from the first picture that
				// still has a path, so a failed round can be retried.
				imageNameList.clear();
				for (int i = 0; i < list.size(); i++) {
					if ("uploading...".equals(list.get(i).getStatus())) {
						list.get(i).setStatus("");
					}
				}
				boolean hasPic = false;
				// Starts only the first upload; handler chains the rest after each reply.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getType().equals("2")
							&& !TextUtils.isEmpty(list.get(i).getPath())) {
						postBannerPic(list.get(i).getPath());
						list.get(i).setStatus("uploading...");
						hasPic = true;
						break;
					}
				}
				// With no picture to upload, the list is sent at once.
				if (!hasPic) {
					sfpd.show();
					sendVoid();
				}
			}

		});
	}

	private void sendVoid() {
		DecorationJohnstonRequest request = new DecorationJohnstonRequest();
		// The shop id passes through Encode.encode and then IF_Net.UnicodeTostr before it is set.
		request.setShopId(IF_Net.UnicodeTostr(Encode.encode(shopId)));
		JSONArray ja = new JSONArray();
		List<ImageTextItem> imageTextItems = addImg();
		for (int i = 0; i < imageTextItems.size(); i++) {
			ja.add(imageTextItems.get(i));
		}
		StringBuffer sb = new StringBuffer();
		// Appending the fastjson array gives its JSON text, which is both sent and returned.
		sb.append(ja);
		String arr = sb.toString();
		request.setDecorationS(IF_Net.UnicodeTostr(IF_Net.Encode(arr)));
		// In description mode nothing is sent; the JSON text and the item list go back to the
		// caller under "imagetext" and "imageTextList".
		if (releaseGood.equals("1")) {
			sfpd.dismiss();
			Intent intent = new Intent();
			intent.putExtra("imagetext", arr);
			intent.putExtra("imageTextList", (Serializable) imageTextItems);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// The reply arrives in handleSuccessResponse under the action
			// "api/decorationJohnston.do".
			makeJSONRequest(request, 1);
		}
	}

	// Handles an upload result, then uploads the next pending picture or sends the description
	Handler handler = new Handler() {
		// Example with pictures A, B and C: finish uploads A and marks it. Each reply adds a name
		// and uploads the next unmarked picture with a path. After C no candidate is left, so
		// sendVoid runs with the names [a, b, c].
		public void handleMessage(Message msg) {
			sfpd.dismiss();
			// Cleared before the reply is checked, so the user can press finish again after an
			// error.
			uploading = false;
			switch (msg.what) {
			case 0:
				if (BannerPic != null) {
					try {
						// A failed upload leaves BannerPic as "", which makes this parse throw and
						// ends in the failure toast.
						JSONObject objects = new JSONObject(BannerPic);
						if (objects.getString("status").equals("true")) {
							imgStr = objects.getString("photoName");

							imageNameList.add(imgStr);

							boolean hasPic = false;
							for (int i = 0; i < list.size(); i++) {
								// Items already marked are skipped, so each picture is uploaded
								// once per round.
								if (list.get(i).getType().equals("2")
										&& !TextUtils.isEmpty(list.get(i)
												.getPath())
										&& !"uploading..."
												.equals(list.get(i).getStatus())) {
									postBannerPic(list.get(i).getPath());
									list.get(i).setStatus("uploading...");
									hasPic = true;
									break;
								}
							}
							if (!hasPic) {
								sendVoid();
							}

						} else {
							// A reply whose status is not "true" stops the chain.
							Toast.makeText(BabyDescription.this,
									objects.getString("message"), 0).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(BabyDescription.this, "上传图片失败", 0).show();
					}
				}
				break;

			default:
				break;
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				bitmap = null;
				Bitmap originalBitmap = ImageUtls.decodePicked(this, data.getData());
				if (originalBitmap != null) {
					// Stretched to exactly the screen width and height.
					bitmap = resizeImage(originalBitmap, widths, heights);
				}
				if (bitmap != null) {
					imgPath = ImageUtls.pickedPath(this, data.getData());

					// The text button is shown after a picture is added and hidden after text is
					// added.
					edt_imgText.setVisibility(View.VISIBLE);
					ImageTextItem it = new ImageTextItem();
					it.setType("2");
					it.setBitmap(bitmap);
					it.setPath(imgPath);
					list.add(it);
					adapter.setList(list);
				} else {
					Toast.makeText(BabyDescription.this, "获取图片失败", 0).show();
				}

			}
		} else if (requestCode == 9 && resultCode == 10) {
			text = data.getStringExtra("text");
			if (!TextUtils.isEmpty(text)) {
				edt_imgText.setVisibility(View.GONE);
				ImageTextItem it = new ImageTextItem();
				it.setType("1");
				it.setContent(text);
				list.add(it);
				adapter.setList(list);
			}
		}

	}

	/**
	 * Scales each axis on its own to exactly w by h, so the aspect ratio can change. Example:
	 * 1000x500 to 1080x1920 uses scales 1.08 and 3.84.
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
		Bitmap BitmapOrg = bitmap;
		int width = BitmapOrg.getWidth();
		int height = BitmapOrg.getHeight();
		int newWidth = w;
		int newHeight = h;

		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
				height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * Builds a string of the image path whose full length is drawn as the given bitmap; it also
	 * overwrites imgPath.
	 */
	private SpannableString getBitmapMime(Bitmap pic, Uri uri) {
		SpannableString ss;
		imgPath = uri.getPath();
		ss = new SpannableString(imgPath);
		ImageSpan span = new ImageSpan(this, pic);
		ss.setSpan(span, 0, imgPath.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private void postBannerPic(final String pic) {
		sfpd.show();
		// For an empty path no thread starts; the user gets a toast instead.
		if (!pic.equals("")) {
			uploading = true;
			new Thread(new Runnable() {

				@Override
				public void run() {
					RequestParams params = new RequestParams();
					// The picture is sent as the multipart field "file".
					params.addBodyParameter("file", new File(pic));
					HttpUtils http = new HttpUtils();

					http.send(HttpRequest.HttpMethod.POST,
							"http://www.shop.example/api/imgadd.do", params,
							new RequestCallBack<String>() {

								@Override
								public void onStart() {

								}

								@Override
								public void onLoading(long total,
										long current, boolean isUploading) {
								}

								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									// The result is passed through a field, and message 0 moves
									// its handling onto handler's thread.
									BannerPic = responseInfo.result;
									handler.sendEmptyMessage(0);
								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									BannerPic = "";
									handler.sendEmptyMessage(0);
								}
							});
				}
			}).start();
		} else {
			Toast.makeText(this, "没有发现图片", 0).show();
		}
	}

	private List<ImageTextItem> addImg() {
		List<ImageTextItem> lists = new ArrayList<ImageTextItem>();
		// j indexes imageNameList and advances only when a marked item takes a name.
		int j = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getType().equals("2")) {
				if ("uploading...".equals(list.get(i).getStatus())) {
					if (j < imageNameList.size()) {
						list.get(i).setContent(imageNameList.get(j));
						list.get(i).setStatus("");
						// Clearing the path keeps this picture from being uploaded again.
						list.get(i).setPath("");
						j++;
					}
				} else {
					// Pictures not uploaded in this round keep their content, cut to start at its
					// first "v". For example, "abc/v1.jpg" becomes "v1.jpg".
					String image = list.get(i).getContent();
					if (image != null) {
						String imageStr = image.substring(image.indexOf("v"),
								image.length());
						list.get(i).setContent(imageStr);
					}
				}

			}

			// Only type and content are copied, so the bitmap, path and status are left out of the
			// payload.
			ImageTextItem item = new ImageTextItem();
			item.setType(list.get(i).getType());
			item.setContent(list.get(i).getContent());

			lists.add(item);

		}
		return lists;

	}

	private GoogleApiClient client;

	public Action getIndexApiAction() {
		Thing object = new Thing.Builder().setName("BabyDescription Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
				.build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Connect and App Indexing start here are paired with end and disconnect in onStop.
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();

		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}

}
