package com.study.relax;

/**
 * Posted 500 ms after a successful page, it clears the static loadMoreRequested flag so
 * LoadMoreScrollListener can ask for the next page.
 */
class ResetLoadingRunnable implements Runnable {
	final ImageListResponseHandler responseHandler;
	
	ResetLoadingRunnable(ImageListResponseHandler handler) {
		this.responseHandler = handler;
	}
	
	@Override
	public void run() {
		MainActivity.loadMoreRequested = false;
	}

}
