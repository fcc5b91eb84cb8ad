/*
 * Shows a store's goods in a grid. The arguments Bundle carries storeId and an isRecommend flag,
 * and onCreateView starts a background thread that fetches the goods through ServiceJson. The
 * handler then fills the grid on the main thread or shows a toast. The reply is kept in sgm, which
 * the item click listener reads to open GoodsDetail for the tapped goods. The one-argument
 * constructor asks for recommended goods ("1"), while subclasses pass their own flag through the
 * package-private constructor.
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
import android.widget.GridView;
import android.widget.Toast;

import com.example.bigkewei.R;
import com.example.bigkewei.adapter.StoreGoodsAdapter;
import com.example.bigkewei.mode.DataBeanMode;
import com.example.bigkewei.mode.StoreGoodsMode;
import com.example.bigkewei.ope.json.ServiceJson;
import com.example.bigkewei.view.GoodsDetail;

/**
 * 店铺首页:店铺推荐的商品,点击进入商品详情
 */
public class StoreFragment extends Fragment {

	private String storeId;
	private String isRecommend;
	private GridView gv_storegoods;
	private StoreGoodsMode sgm;

	public StoreFragment() {
	}

	public StoreFragment(String storeId) {
		this(storeId, "1");
	}

	/**
	 * The values go into the arguments Bundle rather than into fields, so onCreateView reads them
	 * back from getArguments().
	 */
	StoreFragment(String storeId, String isRecommend) {
		Bundle args = new Bundle();
		args.putString("storeId", storeId);
		args.putString("isRecommend", isRecommend);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		storeId = getArguments().getString("storeId");
		isRecommend = getArguments().getString("isRecommend");
		View view = inflater.inflate(R.layout.storegoodsfragment, container, false);
		gv_storegoods = (GridView) view.findViewById(R.id.gv_storegoods);
		gv_storegoods.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				DataBeanMode dbm = sgm.getData().get(position);
				Intent intent = new Intent(getActivity(), GoodsDetail.class);
				Bundle bd = new Bundle();
				// GoodsDetail gets the url and the goods id joined by a comma: url "u" and id "7"
				// give "u,7". This value is wrapped in a Bundle under the extra "date".
				bd.putString("id", dbm.getUrl() + "," + dbm.getGoodsId());
				intent.putExtra("date", bd);
				startActivity(intent);
			}
		});
		new Thread(new Runnable() {
			public void run() {
				// Runs off the main thread. storeId and isRecommend are the only arguments taken
				// from the fragment; the rest are fixed values.
				sgm = new ServiceJson(getActivity()).getStoreGoods(storeId, "2", "1", "0", isRecommend, "1", "100", "d2395e1f1285467b9c7c08441a59920a");
				// The result is handed over through sgm; the empty message only tells the handler
				// to read it.
				handler.sendEmptyMessage(0);
			}
		}).start();
		return view;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Skips the update once the fragment is detached, because both branches need the
			// activity.
			if (getActivity() == null) {
				return;
			}
			if (sgm != null && sgm.isStatus()) {
				gv_storegoods.setAdapter(new StoreGoodsAdapter(getActivity(), sgm.getData()));
			} else {
				// A null reply is reported as a network problem; a reply with status false shows
				// the server's own message.
				Toast.makeText(getActivity(), sgm == null ? "未检测到网络" : sgm.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
