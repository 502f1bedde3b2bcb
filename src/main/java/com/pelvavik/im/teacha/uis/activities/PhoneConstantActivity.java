/*
 * Finds which of the phone's contacts are registered users. initViews asks for the contacts
 * permission if it is missing. Once it is granted, importContacts reads every phone entry, sends
 * them as JSON and fills users from the reply. The adapter is rebuilt from users in the same
 * order, so a tapped row is an index into users and opens that user's profile.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.ContactImportEntity;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Imports the phone's contacts: their names and numbers go to the server (importPhone), which
 * answers with the users registered under those numbers; a tap opens the user's profile.
 */
public class PhoneConstantActivity extends BaseSwipeBackActivity {
    /**
     * Request code that onRequestPermissionsResult matches before importing.
     */
    private static final int REQUEST_CONTACTS = 1;

    /**
     * Users returned by the server; adapter row i shows users entry i.
     */
    private final List<ImFriendEntivity> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_phone_contacts);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_phone_constant;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        empty = (TextView) findViewById(R.id.contact_empty);
        ListView list = (ListView) findViewById(R.id.contact_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes users directly because the rows were added in the same order;
                // type 0 is passed to the profile screen along with the user id.
                bundle.putLong("id", users.get(position).getId());
                bundle.putInt("type", 0);
                startActivity(FriendDetailActivity.class, bundle);
            }
        });
        // With the permission already granted the import starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            importContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request gives no import, and an empty grantResults, as from a cancelled dialog,
        // counts as not granted.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            importContacts();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }

    /**
     * Sends the contacts as a JSON array of {"name", "mobile"}; a number goes as its digits only.
     */
    private void importContacts() {
        JSONArray contacts = new JSONArray();
        // Each phone number is its own row, so a contact with two numbers is sent twice under the
        // same name.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // When the query returns no cursor, the request is still sent, with the empty array "[]".
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                // Every non-digit is stripped, e.g. "+1 (555) 010-0199" becomes "15550100199".
                contact.put("mobile", cursor.getString(1).replaceAll("\\D", ""));
                contacts.add(contact);
            }
            cursor.close();
        }
        showProgress("");
        PGService.getInstance().importPhone(contacts.toJSONString(), ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ContactImportEntity>() {
                    @Override
                    public void onNext(ContactImportEntity entity) {
                        hideProgress();
                        // The list is replaced, not appended, so a repeated import shows only the
                        // latest reply.
                        users.clear();
                        adapter.clear();
                        // A reply without info leaves users empty, so the empty view shows.
                        if (entity.getInfo() != null) {
                            users.addAll(entity.getInfo());
                        }
                        for (ImFriendEntivity user : users) {
                            // Each row shows the name and number separated by two spaces.
                            adapter.add(user.getName() + "  " + user.getMobile());
                        }
                        empty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        // A failure shows the empty view without touching the list.
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }
}
