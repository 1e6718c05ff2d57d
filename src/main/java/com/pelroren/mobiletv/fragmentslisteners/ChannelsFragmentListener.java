/*
 * Single callback that hands the host a result Bundle on close.
 */
package com.pelroren.mobiletv.fragmentslisteners;

import android.os.Bundle;

public interface ChannelsFragmentListener {
    void onClose(Bundle result);
}
