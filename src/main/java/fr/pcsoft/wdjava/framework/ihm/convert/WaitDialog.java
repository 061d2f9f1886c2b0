/*
 * Shows a single modal wait dialog, with a spinner and a message, that is shared across nested
 * waits. pushMessage shows it on the first call and stacks messages. popMessage restores the
 * previous message and dismisses the dialog when the last one is popped. Dismissing resets the
 * shared instance, so the next getInstance builds a new dialog for the current activity.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import java.util.Stack;

public class WaitDialog extends Dialog {
	private static WaitDialog instance=null;
	
	private ProgressBar progressBar=null;
	
	private TextView messageView=null;
	
	Stack<String> messageStack=new Stack<String>();
	
	/**
	 * Count of unmatched pushMessage calls; isAnyShowing checks this rather than Dialog.isShowing.
	 */
	private int depth=0;
	private Activity activity=null;
	private WaitDialog(Context p_oContext) {
		super(p_oContext);
		// activity stays null for a non-Activity context, so dismissFor never matches such a
		// dialog.
		if (p_oContext instanceof Activity) {
			activity=(Activity)p_oContext;
		}
	}
	
	public static void dismissFor(Activity p_oActivity) {
		if (WaitDialog.isAnyShowing()) {
			if (instance.activity==p_oActivity) {
				instance.hideDialog();		
			}
		}		
	}
	
	public final static boolean isAnyShowing() {
		return instance!=null && instance.depth>0;
	}
	
	private void hideDialog() {
		super.dismiss();
		// reset also clears the static instance, so this object is not handed out again after
		// dismissal.
		reset();		
	}
	
	public static WaitDialog getInstance() {
		if (instance==null)
			instance=new WaitDialog(ActivityHolder.getActivity());
		
		return instance;
	}
	
	public void pushMessage(String p_sMessage,boolean p_bShowBar) {
		if (depth==0) {
			show();
		}
		depth++;
		if (messageView!=null) {
			// The text view exists only after onCreate. Pushed text gets a leading space unless it
			// is empty, while text restored by popMessage is shown as stored.
			messageView.setText(p_sMessage.equals("") ? "" :" "+p_sMessage);
		}
		messageStack.push(p_sMessage);
		if (p_bShowBar) {
			try {
				Temporisation.temporise(-20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag, which catching InterruptedException cleared.
				Thread.currentThread().interrupt();
			}
		}
	}
	
	public void popMessage() {
		// Extra pops at depth 0 are ignored.
		if (depth>0) {
			// Push A, push B, then pop: A is shown again and the dialog stays. A second pop hides
			// it.
			depth--;
			messageStack.pop();
			if (depth>0) {
					if (messageView!=null) {
						messageView.setText(messageStack.isEmpty() ? "" : messageStack.peek());
						try {
							Temporisation.temporiseDefault();
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
						}
					}
				
			} else {
				hideDialog();
			}
		}
	}	
	
	public void reset() {
		activity=null;
		progressBar=null;
		messageView=null;
		if (messageStack!=null) {
			messageStack.clear();
			messageStack=null;
		}
		instance=null;		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, so the title is removed first.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LinearLayout oLayout=new LinearLayout(getContext());
		oLayout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar=new ProgressBar(getContext());
		progressBar.setIndeterminate(true);
		LinearLayout.LayoutParams oLayoutParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		oLayoutParams.setMargins(8,8,4,8);
		oLayout.addView(progressBar,oLayoutParams);
		
		messageView=new TextView(getContext());
		messageView.setGravity(Gravity.CENTER);
		oLayoutParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		oLayoutParams.setMargins(0,8,4,8);
		oLayout.addView(messageView,oLayoutParams);
		oLayout.setPadding(4,4,4,4);
		// The back key cannot dismiss it.
		this.setCancelable(false);
		setContentView(oLayout);
	}
}
