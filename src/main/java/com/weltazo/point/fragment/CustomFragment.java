/*
 * Shows one line of text in a simple layout; the text comes from the constructor or create(index)
 * and is read back from the fragment's arguments when the view is built.
 */
package com.weltazo.point.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltazo.point.R;

public class CustomFragment extends Fragment {

    String text = "123";
    
    public CustomFragment() {};

    public CustomFragment(String text){
        this.text = text;
        // Kept in the arguments too, which the system hands back when it recreates the fragment
        // with the empty constructor.
        Bundle args = new Bundle();
        args.putString("text", text);
        setArguments(args);
    }

    /**
     * Index 0 and index 2 get fixed messages; any other index leaves the text null.
     */
    public static Fragment create(int index) {
        String text = null;
        if(index == 0){
             text = "下一个页面是微社区的fragment哦~~";
        }else if(index == 2){
            text = "上一个页面是微社区的fragment哦~~";
        }
        return new CustomFragment(text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, null);
        TextView textView = (TextView)view.findViewById(R.id.textVIew);
        // Arguments win over the field, so a recreated instance still shows the text it was built
        // with.
        if (getArguments() != null) text = getArguments().getString("text");
        textView.setText(text);
        return view;
    }
    
}
