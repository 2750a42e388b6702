package app.radio;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cytarix.PlayerService;

import java.util.List;

import u4.e1_2;
import u4.f1_2;
import u4.h2_2;
import u4.q1_2;
import u4.r1_2;

/**
 * Starts PlayerService, adds a state listener to the adapter's callback and then starts the item
 * at the clicked position.
 */
public final class FmPlayClickListener implements View.OnClickListener {
    public final RadioListAdapter owner;
    public final int position;


    /**
     * The position is fixed at creation, so state changes are reported against the row that was
     * clicked.
     */
    public FmPlayClickListener(RadioListAdapter radioListAdapter, int position) {
        this.owner = radioListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RadioListAdapter radioListAdapter = this.owner;
        radioListAdapter.items.get(this.position);
        System.out.println("aham kliked");
        RadioListAdapter.appContext.startService(new Intent(RadioListAdapter.appContext.getApplicationContext(), PlayerService.class));

        u4.r_2 mediaPlayer = radioListAdapter.callback;
        r1_2.c_2 listener = new r1_2.c_2() {
            @Override
            public void R(int i) {
                // Only 1, 2 and 3 change the label. Any other value keeps the previous label but
                // still passes it to favoriteListener.
                if (i == 3) {
                    radioListAdapter.label = "PLAYING";
                }
                if (i == 2) {
                    radioListAdapter.label = "BUFFERING";
                }
                if (i == 1) {
                    radioListAdapter.label = "IDLE";
                }
                System.out.println("FM state:" + radioListAdapter.label);
                radioListAdapter.favoriteListener.onStateChanged(position, radioListAdapter.label);
            }

            @Override
            public void G(r1_2 player, r1_2.b_2 events) {

            }

            @Override
            public void I(u4.p_2 p) {

            }

            @Override
            public void J(boolean z) {

            }

            @Override
            public void N(u4.q_2 error) {

            }

            @Override
            public void O(int i, boolean b) {

            }

            @Override
            public void P(float v) {

            }

            @Override
            public void T(int i, r1_2.d_2 oldPosition, r1_2.d_2 newPosition) {

            }

            @Override
            public void U(f1_2 f1) {

            }

            @Override
            public void W(boolean b) {

            }

            // The error message goes into a short toast on the application context.
            @Override
            public void X(u4.q_2 error) {
                Toast.makeText(RadioListAdapter.appContext.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void a0(int i, boolean z) {

            }

            @Override
            public void b0(int i, e1_2 e1) {

            }

            @Override
            public void c(w6.s_2 s) {

            }

            @Override
            public void c0(int i) {

            }

            @Override
            public void f0(q1_2 q1) {

            }

            @Override
            public void h() {

            }

            @Override
            public void h0(h2_2 h2) {

            }

            @Override
            public void i0(int i, boolean z) {

            }

            @Override
            public void k(i6.c_2 c) {

            }

            @Override
            public void l() {

            }

            @Override
            public void l0(int i, int i2) {

            }

            @Override
            public void m() {

            }

            @Override
            public void n(boolean b) {

            }

            @Override
            public void n0(int i) {

            }

            @Override
            public void o0(r1_2.a_2 a) {

            }

            @Override
            public void p(List list) {

            }

            @Override
            public void p0(boolean b) {

            }

            @Override
            public void r() {

            }

            @Override
            public void x(n5.a_2 a) {

            }

            @Override
            public void z(int i) {

            }
        };
        ((u4.k0_2) mediaPlayer).l.a(listener);
        try {
            u4.r_2 mediaPlayer2 = radioListAdapter.callback;
            // A null callback skips all calls. The position passed on is the clicked row, and the
            // offset -9223372036854775807L equals Long.MIN_VALUE + 1.
            if (mediaPlayer2 != null) {
                ((u4.e_2) mediaPlayer2).O();
                System.out.println("playing:" + this.position);
                ((u4.k0_2) radioListAdapter.callback).g(this.position, -9223372036854775807L);
                ((u4.k0_2) radioListAdapter.callback).N();
                ((u4.k0_2) radioListAdapter.callback).j0(true);
            }
        } catch (Exception e) {
        }
    }


}
