package com.valnonor.sdk.ui3;

class GongLueRefreshRunnable implements Runnable {
    final GongLueView owner;

    GongLueRefreshRunnable(GongLueView defaultCallbackView) {
        owner = defaultCallbackView;
    }

    @Override
    public void run() {
        HomePageWindow.removeLastView();
    }
}
