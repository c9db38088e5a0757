/*
 * Loads the device contacts in the background and asks the server which of the numbers in the
 * activity's phoneBuffer it knows. The server's friend status is copied onto matching contacts,
 * and then on the UI thread the section index is built and the list attached. The two phases share
 * state only through MatchPhoneContactActivity fields. buildSections must therefore run before the
 * adapter is created from sectionMap, sectionPositions and sections.
 */
package com.lanlador.intelbus.ui.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.PhoneContactAdapter;
import com.lanlador.intelbus.model.Friend;
import com.lanlador.intelbus.response.PhoneContactsResult;

import java.util.List;

final class MatchPhoneContactTask extends LoadingTask
{
	final MatchPhoneContactActivity contactActivity;

	public MatchPhoneContactTask( MatchPhoneContactActivity contactActivity, Activity activity )
	{
		super( activity );
		this.contactActivity = contactActivity;
	}

	@Override
	public final void onSuccess( Object result )
	{
		// A null result skips all list setup, so the list gets neither the tip header nor an
		// adapter.
		List contacts = (List) result;
		if( contacts != null )
		{
			MatchPhoneContactActivity.buildSections( contactActivity, contacts );

			// 设置ListView
			contactActivity.adapter = new PhoneContactAdapter( contactActivity, contactActivity.sectionMap,
					contactActivity.sectionPositions, contactActivity.sections);

			contactActivity.adapter.setList( contacts );
			// The tip header goes in before the adapter, as older platforms require.
			View headerView = LayoutInflater.from( contactActivity ).inflate( R.layout.listitem_phone_contact_tip, contactActivity.contactList, false );
			contactActivity.contactList.addHeaderView( headerView );
			contactActivity.contactList.setAdapter( contactActivity.adapter );
			contactActivity.contactList.setOnScrollListener( contactActivity.adapter );
		}
	}

	@Override
	public final Object doInBackground( Object... objects )
	{
		List contacts = contactActivity.getContacts();

		// The server is asked only when phoneBuffer holds something. Its final character is cut in
		// place, so the trimmed text stays in the activity after the task.
		if( contactActivity.phoneBuffer.length() > 0 )
		{
			// 去掉最后一个字符
			contactActivity.phoneBuffer = contactActivity.phoneBuffer.deleteCharAt( contactActivity.phoneBuffer.length() - 1 );
			PhoneContactsResult result = contactActivity.api.getPhoneAdapt( contactActivity.phoneBuffer.toString() );
			if( result != null )
			{
				List<Friend> manIds = result.getPhoneContacts();
				// Each matched number gives its contact the server's friend status.
				for(Friend f : manIds ){
					// Matching is a nested scan costing server matches times contacts; server
					// entries with a null phone are skipped, and a contact matched twice keeps the
					// last status seen.
					for(Friend c : (List<Friend>) contacts ){
						if( f.getPhone() != null && f.getPhone().equals( c.getPhone() ) ){
							c.setFriendStatus( f.getFriendStatus() );
						}
					}
				}
				return contacts;
			}
			// A null server result makes the task return null even though contacts were read,
			// while an empty buffer returns the contacts unmatched.
			contacts = null;
		}
		return contacts;
	}
}
