// Stand-in for the Unsplash photo picker (com.unsplash.pickerandroid), which no registry serves:
// the picker screen that utils.openUnsplashPicker starts. A search field; each change of its text
// searches Unsplash (photos/random under the obretia.unsplash.baseUrl setting, with the app's
// access key) off the main thread and lists the photos found, one checkable row per photo (its
// id). Several rows can be checked when "EXTRA_IS_MULTIPLE" is true, else one. Done returns the
// checked photos under "EXTRA_PHOTOS" (an ArrayList of UnsplashPhoto) with RESULT_OK.
package com.unsplash.pickerandroid.photopicker.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.config.OutsideHosts;
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto;
import com.unsplash.pickerandroid.photopicker.data.UnsplashUrls;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import unsplash.api.RetrofitBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UnsplashPickerActivity extends Activity {

    private EditText query;
    private ListView list;
    private ArrayAdapter<UnsplashPhoto> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new EditText(this);
        query.setId(android.R.id.input);
        query.setHint("Search Unsplash");
        query.setSingleLine(true);
        list = new ListView(this);
        list.setId(android.R.id.list);
        boolean multiple = getIntent().getBooleanExtra("EXTRA_IS_MULTIPLE", false);
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<UnsplashPhoto>(this, multiple
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getId());
                return row;
            }
        };
        list.setAdapter(adapter);
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("Done");
        done.setOnClickListener(v -> finishWithChecked());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);

        query.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { search(s.toString().trim()); }
        });
    }

    private void search(String term) {
        if (term.isEmpty()) {
            show(term, new ArrayList<>());
            return;
        }
        HttpUrl url = HttpUrl.get(OutsideHosts.unsplashBaseUrl).newBuilder().addPathSegments("photos/random")
                .addQueryParameter("query", term).addQueryParameter("count", "30").build();
        RetrofitBuilder.INSTANCE.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> show(term, new ArrayList<>()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<UnsplashPhoto> photos = new ArrayList<>();
                try (Response r = response) {
                    JSONArray found = new JSONArray(r.isSuccessful() ? r.body().string() : "[]");
                    for (int i = 0; i < found.length(); i++) {
                        JSONObject photo = found.getJSONObject(i);
                        JSONObject urls = photo.getJSONObject("urls");
                        photos.add(new UnsplashPhoto(photo.getString("id"), new UnsplashUrls(urls.optString("thumb", null),
                                urls.optString("small", null), urls.optString("regular", null),
                                urls.optString("full", null), urls.optString("raw", null))));
                    }
                } catch (Exception e) {
                    photos.clear();
                }
                runOnUiThread(() -> show(term, photos));
            }
        });
    }

    /** Lists the photos found for term, unless the field has changed since. */
    private void show(String term, List<UnsplashPhoto> photos) {
        if (!term.equals(query.getText().toString().trim())) return;
        list.clearChoices();
        adapter.clear();
        adapter.addAll(photos);
    }

    private void finishWithChecked() {
        ArrayList<UnsplashPhoto> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (checked != null && checked.get(i)) picked.add(adapter.getItem(i));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_PHOTOS", picked));
        finish();
    }
}
