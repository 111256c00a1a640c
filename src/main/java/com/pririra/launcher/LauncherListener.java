package com.pririra.launcher;

public interface LauncherListener {
    // resultCode is one of PririraConstants.PRIRIRA_RESULT_CODE_*
    void recvLauncherResult(int resultCode, String resultMsg);
}
