package com.valnonor.sdk.ui3;

class GongLueDismissRunnable implements Runnable {
    final GongLueView owner;

    GongLueDismissRunnable(GongLueView defaultCallbackView) {
        owner = defaultCallbackView;
    }

    @Override
    public void run() {
        HomePageWindow.removeLastView();
    }
}
