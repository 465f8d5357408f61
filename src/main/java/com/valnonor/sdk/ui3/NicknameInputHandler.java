/*
 * Applies an entered nickname to the trumpet at the clicked row, updating both the stored item and
 * that row's name view.
 */
package com.valnonor.sdk.ui3;

class NicknameInputHandler implements NicknameInputCallback{
    final NicknameClickListener listener;

    NicknameInputHandler(NicknameClickListener nicknameClickListener){
        this.listener = nicknameClickListener;
    }

    @Override
    public void onInput(String str) {
        listener.adapter.owner.trumpets.get(listener.position).setNickname(str);
        listener.nameView.setText(str);
    }
}
