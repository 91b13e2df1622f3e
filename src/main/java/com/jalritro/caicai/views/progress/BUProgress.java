/*
 * Progress indicator contract: show it, dismiss it, and push integer progress updates.
 */
package com.jalritro.caicai.views.progress;

/** 描述：bigapple的自定义进度适配 */
public interface BUProgress
{
	void show();
	
	void dismiss();
	
	void updateProgress(int value);
}
