/*
 * Bottom-placed dialog that shows a caller-supplied adapter in a list with cancel and commit
 * buttons. Callers build it with the adapter, register the two DialogInterface listeners, then
 * show it. onCreate inflates the layout, binds both buttons to onClick and attaches the adapter.
 * Cancel notifies its listener and then dismisses, while commit only notifies, leaving dismissal
 * to the caller.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.iflytek.eclass.R;

public class ClassChooseDialog extends Dialog implements View.OnClickListener {

    private ListView classList;
    private Button cancelButton;
    private Button commitButton;

    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener commitListener;

    private BaseAdapter adapter;

    private Context context;

    /**
     * The context is kept to read the list height resource and, when it is an Activity, the
     * display height for window placement.
     */
    public ClassChooseDialog(Context context,BaseAdapter adapter) {
        super(context, R.style.transparentFrameWindowStyle);
        this.adapter = adapter;
        this.context = context;
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCommitListener(DialogInterface.OnClickListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    public void onClick(View view) {
        // The which argument given to listeners is 0 for cancel and 1 for commit. Both listeners
        // are optional.
        switch(view.getId()){
            case R.id.cancel:{
                if(cancelListener!=null)
                    cancelListener.onClick(this,0);
                dismiss();
                break;
            }
            case R.id.commit:{
                if(commitListener!=null)
                    commitListener.onClick(this,1);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choose_class);
        classList = (ListView) findViewById(R.id.class_list);
        cancelButton = (Button) findViewById(R.id.cancel);
        commitButton = (Button) findViewById(R.id.commit);

        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // With exactly two rows the list gets the fixed choose_list_height. Any other count,
        // including 0, keeps the height from the layout.
        if(adapter.getCount() == 2){
            ViewGroup.LayoutParams params = classList.getLayoutParams();
            params.height = (int)context.getResources().getDimension(R.dimen.choose_list_height);
            classList.setLayoutParams(params);
        }
        classList.setAdapter(adapter);

        Window dialogWindow = getWindow();

        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        // Only an Activity context yields a WindowManager here; otherwise the window keeps the
        // attributes from its style.
        if(context instanceof Activity){

            WindowManager.LayoutParams m = dialogWindow.getAttributes();

            m.x = 0;
            // y is set to the full display height, with full width and content height;
            // onWindowAttributesChanged applies these to the window.
            m.y = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(m);
        }
    }
}
