/*
 * Lists a store's videos as cover images. onCreateView reads storeId from the arguments and
 * fetches the store reply through ServiceJson on a background thread. The handler then binds the
 * reply's video list to the ListView on the main thread. Tapping a row starts PlayBackActivity
 * with that video's path and the reply's name. The reply is shared through the sgm field by the
 * loader thread, the handler and the click listener.
 */
package com.example.bigkewei.fragmentview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.mode.StoreGoodsMode;
import com.example.bigkewei.mode.StoreVideoList;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.view.PlayBackActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 店铺视频:店铺的视频封面列表,点击播放该视频
 */
public class VideoFragment extends Fragment {

	private String storeId;
	private ListView lv_storevideo;
	private StoreGoodsMode sgm;

	public VideoFragment() {
	}

	/**
	 * storeId is stored in the arguments Bundle, and onCreateView reads it back from there.
	 */
	public VideoFragment(String storeId) {
		Bundle args = new Bundle();
		args.putString("storeId", storeId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		storeId = getArguments().getString("storeId");
		View view = inflater.inflate(R.layout.storevideofragment, container, false);
		lv_storevideo = (ListView) view.findViewById(R.id.lv_storevideo);
		lv_storevideo.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent it = new Intent(getActivity(), PlayBackActivity.class);
				// position indexes the same list the adapter was built from, so row n plays video
				// n.
				it.putExtra("playbackAddr", sgm.getJohnstonVedioJsonList().get(position).getVedioPath());
				// The two playback extras are put with different types: mediaCodec as the text "0"
				// and liveStreaming as the int 0. Each one must be read back with the matching
				// getter.
				it.putExtra("mediaCodec", String.valueOf(0));
				it.putExtra("liveStreaming", 0);
				it.putExtra("username", sgm.getName());
				startActivity(it);
			}
		});
		new Thread(new Runnable() {
			public void run() {
				// Makes the same getStoreGoods call as the store pages, with isRecommend fixed at
				// "0". The video list comes from that same reply.
				sgm = new ServiceJson(getActivity()).getStoreGoods(storeId, "2", "1", "0", "0", "1", "100", "d2395e1f1285467b9c7c08441a59920a");
				handler.sendEmptyMessage(0);
			}
		}).start();
		return view;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Returns once the fragment is detached, because both building the adapter and showing
			// the toast need the activity.
			if (getActivity() == null) {
				return;
			}
			if (sgm != null && sgm.isStatus()) {
				// The ArrayAdapter holds the video list and answers getItem. getView is overridden
				// because each row is a single ImageView loaded by URL.
				lv_storevideo.setAdapter(new ArrayAdapter<StoreVideoList>(getActivity(), R.layout.storevideoitem, sgm.getJohnstonVedioJsonList()) {
					public View getView(int position, View convertView, ViewGroup parent) {
						// Reuses the recycled row when there is one; otherwise it inflates
						// storevideoitem without attaching it. The root of that layout is cast to
						// ImageView.
						ImageView iv = (ImageView) (convertView != null ? convertView
								: LayoutInflater.from(getContext()).inflate(R.layout.storevideoitem, parent, false));
						ImageLoader.getInstance().displayImage(getItem(position).getPicPath(), iv, IApplication.getSquare_options());
						return iv;
					}
				});
			} else {
				// A null reply is shown as a network message; a reply with status false shows the
				// server's message.
				Toast.makeText(getActivity(), sgm == null ? "未检测到网络" : sgm.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
