/*
 * Declares a_2, which extends i_2 with two methods, h and c, and nests the interface a_3, whose
 * single method a returns a c_2 built from thirteen arguments.
 */
package com.google.android.exoplayer2.source.dash;

import java.util.ArrayList;

import s6.m_2;

import u6.d0_2;
import u6.i0_2;

import z5.i_2;

public interface a_2 extends i_2 {

    interface a_3 {
        /**
         * closedCaptionFormats is a raw ArrayList, so the compiler does not check the type of its
         * elements.
         */
        c_2 a(d0_2 manifestLoaderErrorThrower,
                                                      b6.c_2 period,
                                                      a6.b_2 adaptationSet,
                                                      int periodIndex,
                                                      int[] adaptationSetIndices,
                                                      m_2 trackSelection,
                                                      int trackType,
                                                      long positionUs,
                                                      boolean enableEventMessageTrack,
                                                      ArrayList closedCaptionFormats,
                                                      d_2.c_2 playerEmsgCallback,
                                                      i0_2 listener,
                                                      v4.d0_2 cmcdConfiguration);
    }

    /**
     * Takes a b6.c_2 together with an int index named selectedRepresentationIndex.
     */
    void h(b6.c_2 period, int selectedRepresentationIndex);

    void c(m_2 trackSelection);
}
