/*
 * Lists the user's saved favorites in a pull-to-refresh list and opens the matching detail screen
 * on tap. The list is filled only from onRefresh, which starts FavoriteLoadTask with a type
 * filter, and PoiAdapter holds the items. onItemClick maps the tapped row back to a FavoriteItem
 * and builds a bundle for UiEnvService. apiService is taken from the shared netClient in
 * AppEnvService.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.PoiAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.FavoriteItem;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.types.LocationType;
import com.lanlador.intelbus.ui.ExActivity;

//个人收藏
public class MineFavoriteActivity extends ExActivity implements AdapterView.OnItemClickListener,RefreshListener{
	ScrollUpdateListView listView;
	PoiAdapter favoriteAdapter;
	ApiClient apiService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiService = AppEnvService.getInstance().netClient;
		setContentView(R.layout.activity_mine_favorite);
		((TextView)findViewById(R.id.msTextInfo)).setText("个人收藏");
		((ImageView)findViewById(R.id.msRIm_back)).setOnClickListener(new FavoriteBackListener(this));
		listView = (ScrollUpdateListView) findViewById(R.id.favoriteListView);
		favoriteAdapter = new PoiAdapter(this);
		listView.setListAdapter(favoriteAdapter);
		listView.setOnItemClickListener(this);
		listView.setRefreshListener(this);
	}
	

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// The code treats list position 1 as adapter item 0, so position 0 is not an adapter row.
		FavoriteItem item1 = (FavoriteItem) favoriteAdapter.getItem(position-1);
		Bundle bundle = new Bundle();
		// The id goes into the bundle before the type is checked. The POI screen therefore reads
		// it under "id", while the site screen also gets it inside the entity.
		bundle.putString("id", item1.getBusiId());//id
			// Bus line favorites do nothing. A site opens screen 71 with the station as its entity and a
			// POI opens screen 75 with the id in the bundle. Any other type is ignored.
			if(item1.getFavType()==LocationType.TYPE_BUSLINE.getCode()){//公交路线

			}else if(item1.getFavType()==LocationType.TYPE_BUSSITE.getCode()){//公交站点
				StationDetail station = new StationDetail();
				station.setId(item1.getBusiId());
				station.setName(item1.getBusiTitle());
				bundle.putSerializable("entity", station);
				UiEnvService.getInstance().startActivity(71, bundle);

			}else if(item1.getFavType()==LocationType.TYPE_POI.getCode()){//地图兴趣点

				UiEnvService.getInstance().startActivity(75, bundle);
			}
		
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onRefresh(View view) {
		// The filter joins the site and POI codes with a vertical bar, site first; the bus-line
		// code is not in it.
		new FavoriteLoadTask(this, this).execute(new String[] { new StringBuilder().append(LocationType.TYPE_BUSSITE.getCode()).append("|").append(LocationType.TYPE_POI.getCode()).toString() });
	}
	
	
	
}
