/*
 * Lets the user pick a phone contact and send them an invitation by SMS. loadContacts reads every
 * phone entry from the device contacts, drops repeated numbers, sorts by name and lists the
 * result. The search box filters that list by name prefix. Tapping a contact disables the list,
 * checks that a network operator is present and submits the invite through Volley. On success an
 * SMSDialogFragment gets the server's message, id, code and the number; failure codes map to
 * messages whose OK button closes the activity.
 */
package co.melmevo.invite;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import co.melmevo.R;
import co.melmevo.model.Contact;
import co.melmevo.sync.InviteRequest;
import co.melmevo.sync.InviteResponse;
import co.melmevo.sync.Sync;
import co.melmevo.sync.Volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class InviteSMSActivity extends AppCompatActivity {
    /**
     * onActivityResult shows the success message for this request code whatever the resultCode is.
     */
    public static final int REQUEST_INVITE_SMS = 1000;

    private ListView listView;
    /**
     * list holds every phone row read, while result holds the deduplicated, sorted contacts that
     * the search filter works from.
     */
    private List<Contact> list;
    private List<Contact> result;
    private EditText search_contact;
    private Volley volley;
    /**
     * Shared by every alert in this activity, so pressing OK on any of them closes the screen.
     */
    private final DialogInterface.OnClickListener mDialogClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            finish();
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_sms_activity);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.invite_sms_title);

        volley = Volley.getInstance(this);
        listView = (ListView) this.findViewById(R.id.contacts_list);

        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setEmptyView(findViewById(android.R.id.empty));

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listview, View item, int position, long id) {
                // The list stays disabled until a request callback re-enables it, which keeps one
                // tap from sending several invites.
                listview.setEnabled(false);
                Contact bean = (Contact) listview.getItemAtPosition(position);
                TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String carrierName = manager.getNetworkOperatorName();


                // An empty operator name is taken to mean the device cannot send SMS. The list is
                // left disabled, and the dialog's OK finishes the activity.
                if (carrierName.isEmpty()) {
                    new AlertDialog.Builder(InviteSMSActivity.this).setMessage(getString(R.string.invite_not_support_sms))
                            .setPositiveButton(R.string.ok, mDialogClickListener).create().show();
                } else {
                    // Name and number are trimmed before they are sent.
                    requestSubmit(bean.getName().toString().trim(), bean.getPhoneNo().toString().trim());
                }

            }
        });

        search_contact = (EditText) findViewById(R.id.search_contact);
        search_contact.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Case-insensitive name prefix match over result, with a new adapter built on
                // every change. Typing "an" keeps "Anna" and "ANDY" but not "Dan", and an empty
                // query keeps everyone. Names shorter than the query are skipped so subSequence
                // never goes past the end.
                List<Contact> matches = new ArrayList<>();
                int textlength = search_contact.getText().length();

                for (int i = 0; i < result.size(); i++) {
                    if (textlength <= result.get(i).getName().length()) {
                        if (search_contact.getText().toString().equalsIgnoreCase((String) result.get(i).getName().subSequence(0, textlength))) {
                            matches.add(result.get(i));
                        }
                    }
                }

                ContactAdapter objAdapter = new ContactAdapter(InviteSMSActivity.this, R.layout.invite_contacts, matches);
                listView.setAdapter(objAdapter);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both lists must exist before loadContacts fills them and before the search watcher reads
        // result.
        list = new ArrayList<>();
        result = new ArrayList<>();

        loadContacts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    public class ContactAdapter extends ArrayAdapter<Contact> {

        private int row;
        private List<Contact> items;
        private Activity activity;
        /**
         * Holds the contact for the row most recently bound by getView.
         */
        private Contact objBean;

        public ContactAdapter(Activity act, int row, List<Contact> items) {
            super(act, row, items);
            this.activity = act;
            this.row = row;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated and given a holder only when none is recycled; its child views
            // are still looked up again on each bind.
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(row, null);
                holder = new ViewHolder();
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A position past the end of items gets the view back unbound.
            if ((items == null) || ((position + 1) > items.size()))
                return view;

            objBean = items.get(position);

            holder.tvname = (CheckedTextView) view.findViewById(R.id.name_field);
            holder.tvPhoneNo = (TextView) view.findViewById(R.id.num_field);

            // Only non-blank values are written. The name is shown with a leading tab and a
            // trailing newline, and the number with a leading tab.
            if (holder.tvname != null && null != objBean.getName() && objBean.getName().trim().length() > 0) {
                holder.tvname.setText("\t" + objBean.getName() + "\n");
            }

            if (holder.tvPhoneNo != null && null != objBean.getPhoneNo() && objBean.getPhoneNo().trim().length() > 0) {
                holder.tvPhoneNo.setText("\t" + objBean.getPhoneNo());
            }

            return view;
        }

        public class ViewHolder {
            public CheckedTextView tvname;
            public TextView tvPhoneNo;
        }

    }

    /**
     * Contacts with several numbers appear once per number, since each Phone row becomes its own
     * Contact. Hyphens are stripped before deduplication, so "12-34" and "1234" count as the same
     * number and only the first one read is kept. The adapter is set on result before the sort,
     * and because ArrayAdapter keeps that same list, the sorted order is what the rows show.
     */
    private void loadContacts() {
        // A null projection returns every column, and the null selection returns every phone row
        // on the device.
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (phones.moveToNext()) {
            String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            Contact objContact = new Contact();
            objContact.setName(name);

            phoneNumber = phoneNumber.replace("-", "");
            objContact.setPhoneNo(phoneNumber);
            list.add(objContact);
        }
        phones.close();

        // Drop contacts whose phone number was already seen
        Set<String> setPhones = new HashSet<String>();
        for (Contact item : list){
            // HashSet.add returns false for a number already seen, so only the first contact with
            // each number reaches result.
            if(setPhones.add(item.getPhoneNo())) {
                result.add(item);
            }
        }

        ContactAdapter objAdapter = new ContactAdapter(InviteSMSActivity.this, R.layout.invite_contacts, result);
        listView.setAdapter(objAdapter);

        if (result != null && result.size() != 0)
            Collections.sort(result, new Comparator<Contact>() {
                @Override
                public int compare(Contact lhs, Contact rhs) {
                    // String.compareTo is case-sensitive, so "Zoe" sorts before "adam".
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
    }

    /**
     * Submits a PHONE invite. On success the invitation message, id and code are read straight
     * from the raw JSON with optString, which gives an empty string for a missing key, and are
     * handed to the SMS dialog together with the number.
     */
    private void requestSubmit(String name, String number) {
        Request request = InviteRequest.submit(
            InviteRequest.AcceptType.PHONE,
            name,
            number,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonResponse) {
                    InviteResponse.Invites response = new InviteResponse.Invites(jsonResponse);
                    String msg = null;

                    // The list is re-enabled before any branch runs, so the user can pick again
                    // once any dialog is closed.
                    enablingListView();

                    if (response.success) {
                        String invitationMsg = jsonResponse.optString("invitationMsg");
                        String invitationId = jsonResponse.optString("invitationId");
                        String invitationCode = jsonResponse.optString("invitationCode");

                        SMSDialogFragment dialog = SMSDialogFragment.newInstance(
                                invitationMsg,
                                invitationId,
                                invitationCode,
                                number
                        );
                        dialog.show(getSupportFragmentManager(), "");
                    } else {
                        // Known ret codes map to specific messages, and any other code falls back
                        // to the generic server error text. Each case sets msg, so the alert is
                        // always shown.
                        switch (response.ret) {
                            case -2:
                                msg = getString(R.string.invite_invalid_name);
                                break;
                            case -3:
                                msg = getString(R.string.invite_invalid_email);
                                break;
                            case -4:
                                msg = getString(R.string.invite_invalid_phone);
                                break;
                            case -5:
                                msg = getString(R.string.email_verification_required);
                                break;
                            case -12:
                                msg = getString(R.string.invite_invalid_member);
                                break;
                            case -13:
                                msg = getString(R.string.invite_invalid_other_member);
                                break;
                            case -14:
                                msg = getString(R.string.invite_invalid_error_sending);
                                break;
                            case 1:
                                msg = getString(R.string.invite_invalid);
                                break;
                            case 0:
                                msg = getString(R.string.invite_valid);
                                break;
                            default:
                                msg = getString(R.string.server_error_dialog);
                                break;
                        }
                        if (msg != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(InviteSMSActivity.this);
                            builder.setMessage(msg)
                                    .setPositiveButton(R.string.ok, mDialogClickListener)
                                    .create().show();
                        }
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    enablingListView();
                    Sync.errorDialog(InviteSMSActivity.this).show();
                }
            }
        );

        volley.addToRequestQueue(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for REQUEST_INVITE_SMS leads to the invite-sent message, and its OK closes
        // the activity.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_INVITE_SMS:
                new AlertDialog.Builder(InviteSMSActivity.this).setMessage(getString(R.string.invite_valid))
                        .setPositiveButton(R.string.ok, mDialogClickListener).create().show();

                break;
        }
    }

    private void enablingListView() {
        // Checked for null because this is called from network callbacks.
        if(listView != null) {
            listView.setEnabled(true);
        }
    }
}
