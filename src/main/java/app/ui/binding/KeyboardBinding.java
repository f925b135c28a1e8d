/*
 * Holds typed references to every key of the on-screen keyboard layout R.layout.keyboard: ten
 * digit keys, twenty-six letter keys, seven symbol keys, clear and done, and two IconView keys for
 * backspace and space. inflate creates the tree, optionally attaches it, and passes the root to
 * bind. bind resolves all forty-seven keys in one deeply nested chain of null checks and builds
 * the object only when every lookup succeeds. The root ConstraintLayout is stored twice, as the
 * private rootView behind getRoot() and as the public container field. An absent key stops binding
 * with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravoqd.qd.R;
import com.welbera.androidiptv.views.IconView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and only bind calls it, so every instance comes from a view tree
 * where all keys were found.
 */
public final class KeyboardBinding {
    /**
     * bind fills this with the view it was given, cast to ConstraintLayout, so the root of
     * R.layout.keyboard has to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * container is the same ConstraintLayout object as rootView, not a child of it, because bind
     * casts the one root for both. Changing container's children or layout params therefore
     * changes the view that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * The digit keys key0 to key9 come from ids btn0 to btn9, and the field digit always matches
     * the id digit; for example, key7 is the view with R.id.btn7.
     */
    @NonNull
    public final TextView key0;

    @NonNull
    public final TextView key1;

    @NonNull
    public final TextView key2;

    @NonNull
    public final TextView key3;

    @NonNull
    public final TextView key4;

    @NonNull
    public final TextView key5;

    @NonNull
    public final TextView key6;

    @NonNull
    public final TextView key7;

    @NonNull
    public final TextView key8;

    @NonNull
    public final TextView key9;

    /**
     * Fields are ordered alphabetically by name, not by keyboard position. That is why keyAt sits
     * between keyA and keyB, and keyBackspace follows keyB. The letter keys map btn_a to keyA and
     * so on through btn_z to keyZ.
     */
    @NonNull
    public final TextView keyA;

    /**
     * keyAt comes from R.id.btn_at. Like the other symbol keys (comma, dash, dot, exclamation,
     * question, star), it is a TextView and bind handles it exactly like a letter key.
     */
    @NonNull
    public final TextView keyAt;

    @NonNull
    public final TextView keyB;

    /**
     * keyBackspace is an IconView, not a TextView. bind looks it up with that type, so the view at
     * R.id.btn_backspace must be an IconView or a subclass, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final IconView keyBackspace;

    @NonNull
    public final TextView keyC;

    /**
     * keyClear and keyDone are plain TextViews like the character keys. This class makes no
     * distinction between action keys and character keys, and it attaches no listeners.
     */
    @NonNull
    public final TextView keyClear;

    @NonNull
    public final TextView keyComma;

    @NonNull
    public final TextView keyD;

    @NonNull
    public final TextView keyDash;

    @NonNull
    public final TextView keyDone;

    @NonNull
    public final TextView keyDot;

    @NonNull
    public final TextView keyE;

    @NonNull
    public final TextView keyExclamation;

    @NonNull
    public final TextView keyF;

    @NonNull
    public final TextView keyG;

    @NonNull
    public final TextView keyH;

    @NonNull
    public final TextView keyI;

    @NonNull
    public final TextView keyJ;

    @NonNull
    public final TextView keyK;

    @NonNull
    public final TextView keyL;

    @NonNull
    public final TextView keyM;

    @NonNull
    public final TextView keyN;

    @NonNull
    public final TextView keyO;

    @NonNull
    public final TextView keyP;

    @NonNull
    public final TextView keyQ;

    @NonNull
    public final TextView keyQuestion;

    @NonNull
    public final TextView keyR;

    @NonNull
    public final TextView keyS;

    /**
     * keySpace is the second IconView key, bound from R.id.btn_space, and it has the same type
     * rule as keyBackspace.
     */
    @NonNull
    public final IconView keySpace;

    @NonNull
    public final TextView keyStar;

    @NonNull
    public final TextView keyT;

    @NonNull
    public final TextView keyU;

    @NonNull
    public final TextView keyV;

    @NonNull
    public final TextView keyW;

    @NonNull
    public final TextView keyX;

    @NonNull
    public final TextView keyY;

    @NonNull
    public final TextView keyZ;

    /**
     * The parameters follow the field order except for container, which comes last. bind passes
     * its arguments in this exact position order. Adding a key therefore means changing the field,
     * this parameter list, the assignments and bind's argument list together. Swapping two
     * TextView arguments would still compile but would bind keys to the wrong fields.
     */
    private KeyboardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView key0,
            @NonNull TextView key1,
            @NonNull TextView key2,
            @NonNull TextView key3,
            @NonNull TextView key4,
            @NonNull TextView key5,
            @NonNull TextView key6,
            @NonNull TextView key7,
            @NonNull TextView key8,
            @NonNull TextView key9,
            @NonNull TextView keyA,
            @NonNull TextView keyAt,
            @NonNull TextView keyB,
            @NonNull IconView keyBackspace,
            @NonNull TextView keyC,
            @NonNull TextView keyClear,
            @NonNull TextView keyComma,
            @NonNull TextView keyD,
            @NonNull TextView keyDash,
            @NonNull TextView keyDone,
            @NonNull TextView keyDot,
            @NonNull TextView keyE,
            @NonNull TextView keyExclamation,
            @NonNull TextView keyF,
            @NonNull TextView keyG,
            @NonNull TextView keyH,
            @NonNull TextView keyI,
            @NonNull TextView keyJ,
            @NonNull TextView keyK,
            @NonNull TextView keyL,
            @NonNull TextView keyM,
            @NonNull TextView keyN,
            @NonNull TextView keyO,
            @NonNull TextView keyP,
            @NonNull TextView keyQ,
            @NonNull TextView keyQuestion,
            @NonNull TextView keyR,
            @NonNull TextView keyS,
            @NonNull IconView keySpace,
            @NonNull TextView keyStar,
            @NonNull TextView keyT,
            @NonNull TextView keyU,
            @NonNull TextView keyV,
            @NonNull TextView keyW,
            @NonNull TextView keyX,
            @NonNull TextView keyY,
            @NonNull TextView keyZ,
            @NonNull ConstraintLayout container) {
        // Every field is final and set once here, so a binding stays tied to the one view tree it
        // was built from; to bind a new tree, create a new instance.
        this.rootView = rootView;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyA = keyA;
        this.keyAt = keyAt;
        this.keyB = keyB;
        this.keyBackspace = keyBackspace;
        this.keyC = keyC;
        this.keyClear = keyClear;
        this.keyComma = keyComma;
        this.keyD = keyD;
        this.keyDash = keyDash;
        this.keyDone = keyDone;
        this.keyDot = keyDot;
        this.keyE = keyE;
        this.keyExclamation = keyExclamation;
        this.keyF = keyF;
        this.keyG = keyG;
        this.keyH = keyH;
        this.keyI = keyI;
        this.keyJ = keyJ;
        this.keyK = keyK;
        this.keyL = keyL;
        this.keyM = keyM;
        this.keyN = keyN;
        this.keyO = keyO;
        this.keyP = keyP;
        this.keyQ = keyQ;
        this.keyQuestion = keyQuestion;
        this.keyR = keyR;
        this.keyS = keyS;
        this.keySpace = keySpace;
        this.keyStar = keyStar;
        this.keyT = keyT;
        this.keyU = keyU;
        this.keyV = keyV;
        this.keyW = keyW;
        this.keyX = keyX;
        this.keyY = keyY;
        this.keyZ = keyZ;
        this.container = container;
    }

    /**
     * This returns the same object as container, since both were set from the one root passed to
     * bind.
     */
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * This overload passes no parent. With no parent, the root's layout_ attributes have no parent
     * to build params from, and nothing is attached.
     */
    @NonNull
    public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, and attaching is done separately. Inflating
        // with attach set to true would return parent instead of the new root, and bind must
        // receive the keyboard's own root.
        View root = inflater.inflate(R.layout.keyboard, parent, false);
        // parent must not be null when attachToParent is true; the Nullable annotation covers only
        // the false case and the one-argument overload.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so attaching does not change
        // which views are found.
        return bind(root);
    }

    /**
     * Checks the keys in alphabetical order of their ids. Each lookup sits inside the block of the
     * previous success, so the innermost block runs only when all forty-seven keys were found. A
     * failure at any depth falls out through every enclosing if to the shared throw at the end.
     */
    @NonNull
    public static KeyboardBinding bind(@NonNull View rootView) {
        // id is overwritten right before each lookup, so when control reaches the throw it holds
        // exactly the id whose lookup returned null.
        int id;
        id = R.id.btn0;
        // Example: in a layout missing only btn_q, the first thirty-four lookups (btn0 through
        // btn_p) succeed. id is then set to R.id.btn_q, the lookup returns null, and the message
        // names id/btn_q. Later ids such as btn_r are never checked, so when several keys are
        // absent only the first in this order is reported.
        TextView key0 = ViewBindings.findChildViewById(rootView, R.id.btn0);
        if (key0 != null) {
            id = R.id.btn1;
            TextView key1 = ViewBindings.findChildViewById(rootView, R.id.btn1);
            if (key1 != null) {
                id = R.id.btn2;
                TextView key2 = ViewBindings.findChildViewById(rootView, R.id.btn2);
                if (key2 != null) {
                    id = R.id.btn3;
                    TextView key3 = ViewBindings.findChildViewById(rootView, R.id.btn3);
                    if (key3 != null) {
                        id = R.id.btn4;
                        TextView key4 = ViewBindings.findChildViewById(rootView, R.id.btn4);
                        if (key4 != null) {
                            id = R.id.btn5;
                            TextView key5 = ViewBindings.findChildViewById(rootView, R.id.btn5);
                            if (key5 != null) {
                                id = R.id.btn6;
                                TextView key6 = ViewBindings.findChildViewById(rootView, R.id.btn6);
                                if (key6 != null) {
                                    id = R.id.btn7;
                                    TextView key7 = ViewBindings.findChildViewById(rootView, R.id.btn7);
                                    if (key7 != null) {
                                        id = R.id.btn8;
                                        TextView key8 = ViewBindings.findChildViewById(rootView, R.id.btn8);
                                        if (key8 != null) {
                                            id = R.id.btn9;
                                            TextView key9 = ViewBindings.findChildViewById(rootView, R.id.btn9);
                                            if (key9 != null) {
                                                id = R.id.btn_a;
                                                TextView keyA = ViewBindings.findChildViewById(rootView, R.id.btn_a);
                                                if (keyA != null) {
                                                    id = R.id.btn_at;
                                                    // btn_at is checked between btn_a and btn_b because
                                                    // the chain follows alphabetical id order.
                                                    TextView keyAt = ViewBindings.findChildViewById(rootView, R.id.btn_at);
                                                    if (keyAt != null) {
                                                        id = R.id.btn_b;
                                                        TextView keyB = ViewBindings.findChildViewById(rootView, R.id.btn_b);
                                                        if (keyB != null) {
                                                            id = R.id.btn_backspace;
                                                            // The type is inferred from the IconView variable.
                                                            // If btn_backspace is some other kind of view, this
                                                            // line throws ClassCastException instead of falling
                                                            // through to the NullPointerException below.
                                                            IconView keyBackspace = ViewBindings.findChildViewById(rootView, R.id.btn_backspace);
                                                            if (keyBackspace != null) {
                                                                id = R.id.btn_c;
                                                                TextView keyC = ViewBindings.findChildViewById(rootView, R.id.btn_c);
                                                                if (keyC != null) {
                                                                    id = R.id.btn_clear;
                                                                    TextView keyClear = ViewBindings.findChildViewById(rootView, R.id.btn_clear);
                                                                    if (keyClear != null) {
                                                                        id = R.id.btn_comma;
                                                                        TextView keyComma = ViewBindings.findChildViewById(rootView, R.id.btn_comma);
                                                                        if (keyComma != null) {
                                                                            id = R.id.btn_d;
                                                                            TextView keyD = ViewBindings.findChildViewById(rootView, R.id.btn_d);
                                                                            if (keyD != null) {
                                                                                id = R.id.btn_dash;
                                                                                TextView keyDash = ViewBindings.findChildViewById(rootView, R.id.btn_dash);
                                                                                if (keyDash != null) {
                                                                                    id = R.id.btn_done;
                                                                                    TextView keyDone = ViewBindings.findChildViewById(rootView, R.id.btn_done);
                                                                                    if (keyDone != null) {
                                                                                        id = R.id.btn_dot;
                                                                                        TextView keyDot = ViewBindings.findChildViewById(rootView, R.id.btn_dot);
                                                                                        if (keyDot != null) {
                                                                                            id = R.id.btn_e;
                                                                                            TextView keyE = ViewBindings.findChildViewById(rootView, R.id.btn_e);
                                                                                            if (keyE != null) {
                                                                                                id = R.id.btn_exclamation;
                                                                                                // btn_exclamation follows btn_e in the alphabetical
                                                                                                // order; after it comes btn_f, and the letter keys
                                                                                                // continue from there.
                                                                                                TextView keyExclamation = ViewBindings.findChildViewById(rootView, R.id.btn_exclamation);
                                                                                                if (keyExclamation != null) {
                                                                                                // From here the blocks keep the same indentation,
                                                                                                // but each if still nests inside the previous one;
                                                                                                // the long run of closing braces after the
                                                                                                // constructor call closes all of them.
                                                                                                id = R.id.btn_f;
                                                                                                TextView keyF = ViewBindings.findChildViewById(rootView, R.id.btn_f);
                                                                                                if (keyF != null) {
                                                                                                id = R.id.btn_g;
                                                                                                TextView keyG = ViewBindings.findChildViewById(rootView, R.id.btn_g);
                                                                                                if (keyG != null) {
                                                                                                id = R.id.btn_h;
                                                                                                TextView keyH = ViewBindings.findChildViewById(rootView, R.id.btn_h);
                                                                                                if (keyH != null) {
                                                                                                id = R.id.btn_i;
                                                                                                TextView keyI = ViewBindings.findChildViewById(rootView, R.id.btn_i);
                                                                                                if (keyI != null) {
                                                                                                id = R.id.btn_j;
                                                                                                TextView keyJ = ViewBindings.findChildViewById(rootView, R.id.btn_j);
                                                                                                if (keyJ != null) {
                                                                                                id = R.id.btn_k;
                                                                                                TextView keyK = ViewBindings.findChildViewById(rootView, R.id.btn_k);
                                                                                                if (keyK != null) {
                                                                                                id = R.id.btn_l;
                                                                                                TextView keyL = ViewBindings.findChildViewById(rootView, R.id.btn_l);
                                                                                                if (keyL != null) {
                                                                                                id = R.id.btn_m;
                                                                                                TextView keyM = ViewBindings.findChildViewById(rootView, R.id.btn_m);
                                                                                                if (keyM != null) {
                                                                                                id = R.id.btn_n;
                                                                                                TextView keyN = ViewBindings.findChildViewById(rootView, R.id.btn_n);
                                                                                                if (keyN != null) {
                                                                                                id = R.id.btn_o;
                                                                                                TextView keyO = ViewBindings.findChildViewById(rootView, R.id.btn_o);
                                                                                                if (keyO != null) {
                                                                                                id = R.id.btn_p;
                                                                                                TextView keyP = ViewBindings.findChildViewById(rootView, R.id.btn_p);
                                                                                                if (keyP != null) {
                                                                                                id = R.id.btn_q;
                                                                                                TextView keyQ = ViewBindings.findChildViewById(rootView, R.id.btn_q);
                                                                                                if (keyQ != null) {
                                                                                                id = R.id.btn_question;
                                                                                                // btn_question falls between btn_q and btn_r, so a
                                                                                                // missing question key is reported only if every
                                                                                                // earlier key was found.
                                                                                                TextView keyQuestion = ViewBindings.findChildViewById(rootView, R.id.btn_question);
                                                                                                if (keyQuestion != null) {
                                                                                                id = R.id.btn_r;
                                                                                                TextView keyR = ViewBindings.findChildViewById(rootView, R.id.btn_r);
                                                                                                if (keyR != null) {
                                                                                                id = R.id.btn_s;
                                                                                                TextView keyS = ViewBindings.findChildViewById(rootView, R.id.btn_s);
                                                                                                if (keyS != null) {
                                                                                                id = R.id.btn_space;
                                                                                                // The second IconView lookup. Like btn_backspace, a
                                                                                                // view of the wrong class here throws at assignment
                                                                                                // rather than being reported as missing.
                                                                                                IconView keySpace = ViewBindings.findChildViewById(rootView, R.id.btn_space);
                                                                                                if (keySpace != null) {
                                                                                                id = R.id.btn_star;
                                                                                                TextView keyStar = ViewBindings.findChildViewById(rootView, R.id.btn_star);
                                                                                                if (keyStar != null) {
                                                                                                id = R.id.btn_t;
                                                                                                TextView keyT = ViewBindings.findChildViewById(rootView, R.id.btn_t);
                                                                                                if (keyT != null) {
                                                                                                id = R.id.btn_u;
                                                                                                TextView keyU = ViewBindings.findChildViewById(rootView, R.id.btn_u);
                                                                                                if (keyU != null) {
                                                                                                id = R.id.btn_v;
                                                                                                TextView keyV = ViewBindings.findChildViewById(rootView, R.id.btn_v);
                                                                                                if (keyV != null) {
                                                                                                id = R.id.btn_w;
                                                                                                TextView keyW = ViewBindings.findChildViewById(rootView, R.id.btn_w);
                                                                                                if (keyW != null) {
                                                                                                id = R.id.btn_x;
                                                                                                TextView keyX = ViewBindings.findChildViewById(rootView, R.id.btn_x);
                                                                                                if (keyX != null) {
                                                                                                id = R.id.btn_y;
                                                                                                TextView keyY = ViewBindings.findChildViewById(rootView, R.id.btn_y);
                                                                                                if (keyY != null) {
                                                                                                id = R.id.btn_z;
                                                                                                // This is the forty-seventh and last lookup. Only if
                                                                                                // it also succeeds does control reach the point
                                                                                                // where the object is built.
                                                                                                TextView keyZ = ViewBindings.findChildViewById(rootView, R.id.btn_z);
                                                                                                if (keyZ != null) {
                                                                                                    // container and the first constructor argument are
                                                                                                    // two casts of the same root, so both fields end up
                                                                                                    // pointing at one object. A root that is not a
                                                                                                    // ConstraintLayout throws ClassCastException here,
                                                                                                    // even though every key was found.
                                                                                                    ConstraintLayout container = (ConstraintLayout) rootView;
                                                                                                    // The arguments are matched to parameters by
                                                                                                    // position, and container goes last to match the
                                                                                                    // constructor.
                                                                                                    return new KeyboardBinding(
                                                                                                            (ConstraintLayout) rootView,
                                                                                                            key0, key1, key2, key3, key4,
                                                                                                            key5, key6, key7, key8, key9,
                                                                                                            keyA, keyAt, keyB, keyBackspace,
                                                                                                            keyC, keyClear, keyComma, keyD,
                                                                                                            keyDash, keyDone, keyDot, keyE,
                                                                                                            keyExclamation,
                                                                                                            keyF, keyG, keyH, keyI, keyJ,
                                                                                                            keyK, keyL, keyM, keyN, keyO,
                                                                                                            keyP, keyQ, keyQuestion, keyR,
                                                                                                            keyS, keySpace, keyStar, keyT,
                                                                                                            keyU, keyV, keyW, keyX, keyY,
                                                                                                            keyZ, container);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full resource name. For example, the
        // message ends in id/btn_space when that key is missing, and concat joins it to the fixed
        // prefix.
        String missing = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so a layout that lacks a key fails when bind is called,
        // not later when the key is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
