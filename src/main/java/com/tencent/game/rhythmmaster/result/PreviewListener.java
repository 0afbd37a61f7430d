package com.tencent.game.rhythmmaster.result;

public interface PreviewListener {
	void showEnlargedAt(int index);
}
