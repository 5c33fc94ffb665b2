/*
 * Fills two TextViews with HTML anchors that open links when tapped. Html.fromHtml turns each
 * anchor into a clickable span, and LinkMovementMethod sends taps on that span to the link's
 * target.
 */
package com.oblenia.banglaessay;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class Information extends Activity {
    String txtlink1,txtlink2;
    TextView link,link1;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_info);

        link= findViewById(R.id.applink);
        link1= findViewById(R.id.weblink);
        txtlink1 = "<a href='https://play.google.com/store/apps/developer?id=Example+Studio'> येथे क्लिक करा.</a>";
        txtlink2 = "<a href='http://www.company-site.example/'>कंपनीच्या  वेबसाइटवर  जाण्यासाठी  येथे  क्लिक करा.</a>";

        link.setClickable(true);
        // Without this movement method the span is drawn as a link but taps on it do nothing.
        link.setMovementMethod(LinkMovementMethod.getInstance());
        link.setText(Html.fromHtml(txtlink1));

        link1.setClickable(true);
        link1.setMovementMethod(LinkMovementMethod.getInstance());
        link1.setText(Html.fromHtml(txtlink2));
    }
}
