/*
 * Reacts to a favorite row's notification switch. It stores the on/off flag for the line and
 * station, adds or removes a notify fence keyed by line name plus station name, and then calls
 * notifyError with the adapter's route type.
 */
package com.lanlador.intelbus.adapter;

import android.widget.CompoundButton;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.BusAlarm;

final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener
{
	private BusAlarm item;

	/**
	 * 构造器
	 * 
	 * @param adapter
	 * @param item
	 */
	public FavoriteCheckListener(final FavoriteListAdapter adapter,
			final BusAlarm item)
	{
		this.owner = adapter;
		this.item = item;
	}

	/**
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton,
	 *      boolean)
	 */
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked)
	{
		// The store receives the flag as 1 when checked and 0 when unchecked.
		int onOff = isChecked ? 1 : 0;
		AppEnvService
				.getInstance()
				.messageStore
				.updateOnoff(item.getLineId(), item.getStationId(),
						onOff, owner.routeType);
		if (isChecked)
		{
			// Latitude, longitude and distance are held as strings on the item and parsed here,
			// and a non-numeric value throws NumberFormatException.
			AppEnvService
					.getInstance()
					.database
					.addNotifyFence(Double.valueOf(item.getLat()),
							Double.valueOf(item.getLon()),
							Float.valueOf(item.getDistance()),
							item.getLineName() + item.getStationName());
		}
		else
		{
			// Uses the same line-name plus station-name key as the add branch, so both branches
			// address the same fence.
			AppEnvService
					.getInstance()
					.database
					.removeNotifyFence(item.getLineName() + item.getStationName());
		}

		AppEnvService.getInstance().notifyError(owner.routeType);
	}

	final FavoriteListAdapter owner;
}
