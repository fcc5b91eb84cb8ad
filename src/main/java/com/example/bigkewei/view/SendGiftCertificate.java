/*
 * Shows a grid of images loaded from the server. It sends the chosen item's bonusTypeId, with
 * IApplication.memberId and text typed into a dialog, back to the server. onCreate wires the back
 * button, then checkinternet starts loadpic, whose worker thread fills list and posts message 0.
 * The main-thread handler builds the grid only if the first list element reports status "true".
 * Tapping a cell opens createdialog for that item, and confirming starts a second worker that
 * calls snedliquan, stores the result in bm and posts message 1 for a toast. The progress dialog
 * sfpd is shared by both requests.
 */
package com.example.bigkewei.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.example.bigkewei.BaseActivity;
import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.custom.SFProgrssDialog;
import com.example.bigkewei.custom.SendGiftCertificateDialog;
import com.example.bigkewei.imagecache.ImageLoader;
import com.example.bigkewei.mode.BaseMode;
import com.example.bigkewei.mode.SendGiftCertificateMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.ope.net.IF_Net;

import java.util.List;

@SuppressLint("HandlerLeak")
public class SendGiftCertificate extends BaseActivity
{
	private GridView gv;
	private ImageView imageView1;
	private MyAdapter ma;
	private List<SendGiftCertificateMode> list;
	private SFProgrssDialog sfpd;
	private ImageLoader il;
	private BaseMode bm;
	private SendGiftCertificateDialog dialog;
	/**
	 * Set in createview to the screen width divided by 1.5, then passed to each
	 * SendGiftCertificateDialog; it stays 0 until the grid is built.
	 */
	public int dialogheight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sendgiftcertificate);
		createView();
		checkinternet();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity)
	{
	}

	/** 判断网络 */
	private void checkinternet()
	{
		// Without a network nothing is requested and the grid is never built, so only the back
		// button works.
		if (IF_Net.checkNet(SendGiftCertificate.this))
		{
			loadpic();
		} else
		{
			Toast.makeText(SendGiftCertificate.this, "未检测到网络",
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 请求数据 */
	private void loadpic()
	{
		sfpd = SFProgrssDialog.showdialog(SendGiftCertificate.this, "");
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				list = new ServiceJson(SendGiftCertificate.this)
						.sendGiftCertificate();
				// list is assigned before message 0 is posted, so the handler sees the finished
				// result.
				handler.sendEmptyMessage(0);
			}
		}).start();

	}

	/** 线程通信 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				sfpd.dismiss();
				Toast.makeText(SendGiftCertificate.this, bm.getMessage(),
						Toast.LENGTH_SHORT).show();
				break;
			case 0:
				sfpd.dismiss();
				// The first element carries the status and message for the whole response; its
				// message is toasted whether or not the grid is built.
				if (list.get(0).getStatus().equals("true"))
				{
					createview();
				}
				Toast.makeText(SendGiftCertificate.this,
						list.get(0).getMessage(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/** 点击事件 */
	private void createView()
	{
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/** 线程请求成功后 */
	private void createview()
	{
		// For example, a screen 1080 pixels wide gives a dialogheight of 720.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialogheight = (int) ((double) dm.widthPixels / 1.5);
		gv = (GridView) findViewById(R.id.gv);
		// ColorDrawable(0) is fully transparent, which hides the default press highlight on cells.
		gv.setSelector(new ColorDrawable(0));
		ma = new MyAdapter();
		gv.setAdapter(ma);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// position indexes list directly because the adapter shows list in its own order.
				createdialog(list.get(position).getBonusTypeId());
			}
		});
	}

	class MyAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;

		public MyAdapter()
		{
			mInflater = LayoutInflater.from(SendGiftCertificate.this);
		}

		public int getCount()
		{
			return list.size();
		}

		public Object getItem(int item)
		{
			// Returns the position itself, not the list element; the click listener reads list
			// directly instead.
			return item;
		}

		public long getItemId(int id)
		{
			return id;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// A recycled cell reuses the ViewHolder stored in its tag, so findViewById runs only
			// when a cell is first inflated.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.gridviewitem, null);
				holder.imageview = (ImageView) convertView
						.findViewById(R.id.imageview);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// One ImageLoader is created lazily on the first getView and shared by every later
			// cell.
			if (il == null)
			{
				il = new ImageLoader(SendGiftCertificate.this);
			}
			il.DisplayImage(list.get(position).getPic(), holder.imageview);
			return convertView;
		}
	}

	public final class ViewHolder
	{
		private ImageView imageview;
	}

	/** 请求发送代金券接口 */
	@SuppressLint("ResourceAsColor")
	private void createdialog(final String bonusTypeId)
	{
		// Each call builds a fresh dialog with new listeners, and the field then points at the
		// newest dialog, which the confirm worker below reads.
		if (dialog != null)
		{
			dialog = null;
		}
		dialog = new SendGiftCertificateDialog(SendGiftCertificate.this,
				R.style.dialog, dialogheight);
		dialog.show();
		dialog.getImg_delete_id().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.getEdit_name().setText("");
			}
		});
		dialog.getEdit_name().addTextChangedListener(new TextWatcher()
		{
			@SuppressLint("ResourceAsColor")
			public void onTextChanged(CharSequence text, int start, int before,
					int count)
			{
				// The confirm button is enabled only while the input holds text, and the clear
				// icon shows and hides in step with it.
				if (text.toString().length() > 0)
				{
					dialog.getImg_delete_id().setVisibility(View.VISIBLE);
					dialog.getBtn_sure().setEnabled(true);
					dialog.getBtn_sure().setBackgroundColor(
							Color.parseColor("#f15353"));
					dialog.getBtn_sure()
							.setTextColor(Color.parseColor("#FFFFFF"));
				} else
				{
					dialog.getImg_delete_id().setVisibility(View.GONE);
					dialog.getBtn_sure().setEnabled(false);
					dialog.getBtn_sure().setBackgroundColor(
							Color.parseColor("#c1c2c2"));
					dialog.getBtn_sure()
							.setTextColor(Color.parseColor("#757574"));

				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});
		dialog.getBtn_sure().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!dialog.getEdit_name().getText().toString().equals(""))
				{
					// The dialog closes before the network check; without a network only a toast
					// is shown.
					dialog.dismiss();
					if (IF_Net.checkNet(SendGiftCertificate.this))
					{
						sfpd = SFProgrssDialog.showdialog(
								SendGiftCertificate.this, "");
						new Thread(new Runnable()
						{
							@Override
							public void run()
							{

								// bm is assigned before message 1 is posted, so handler case 1 can
								// toast its message.
								bm = new ServiceJson(SendGiftCertificate.this)
										.snedliquan(IApplication.memberId,
												bonusTypeId, dialog
														.getEdit_name()
														.getText().toString());
								handler.sendEmptyMessage(1);
							}
						}).start();
					} else
					{
						Toast.makeText(SendGiftCertificate.this, "未检测到网络",
								Toast.LENGTH_SHORT).show();
					}
				} else
				{
					Toast.makeText(SendGiftCertificate.this, "请输入会员号或手机号",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
