/*
 * Fluent builder over a k0_2 message: both constructors seed it with k0_2.D0(), most mutators hand
 * the inherited message b and their argument to one static k0_2 method and return this so calls
 * chain, and the getters read b through its own methods. Every mutator first runs the same guard
 * on the inherited flag c, calling n() and then clearing c, so within a chain n() runs at most
 * once until c is set again. Event and record entries can be given either as ready values or as
 * builders, whose j() result is what gets passed on.
 */
package app.script;

import access.AccessMarker;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.p0_2;

import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends m1_2<k0_2, RecordBuilder> {
    /**
     * Starts from the message returned by k0_2.D0(); the AccessMarker constructor at the end of
     * the class does the same.
     */
    public RecordBuilder() {
        super(k0_2.D0());
    }
    /**
     * Getters read b directly and skip the c guard, so reading never triggers n().
     */
    public final String getCategory() {
        return this.b.z0();
    }

    public final String getHost() {
        return this.b.s();
    }
    /**
     * Clearing c right after n() is what limits the guard to one run: the next chained mutator
     * finds c false and goes straight to its k0_2 call.
     */
    public final RecordBuilder setOrigin(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.j0(this.b, s);
        return this;
    }
    /**
     * The long goes to k0_2.N0 unchecked; this class makes no range test, so a negative count is
     * passed on as is.
     */
    public final RecordBuilder setRetryCount(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.N0(this.b, n);
        return this;
    }
    /**
     * Start and end times are set by separate calls to Y0 and Z0, with no check here that the
     * start comes before the end.
     */
    public final RecordBuilder setStartTime(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.Y0(this.b, n);
        return this;
    }
    /**
     * Adds a whole iterable of g0_2 values in one H0 call; for a single entry built with an
     * EventBuilder, addEvent is the route.
     */
    public final RecordBuilder addAllEvents(final Iterable<? extends g0_2> iterable) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.H0(this.b, iterable);
        return this;
    }
    /**
     * The list from b.l1() is wrapped read-only, so add, set or remove on the result throw
     * UnsupportedOperationException; change entries through the builder's record methods instead.
     */
    public final List<p0_2> getRecordList() {
        return Collections.unmodifiableList(this.b.l1());
    }
    /**
     * The duration goes to Q0 as a raw long; nothing in this class ties it to the start or end
     * time.
     */
    public final RecordBuilder setDurationMicros(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.Q0(this.b, n);
        return this;
    }
    /**
     * This class has no setLabel; clearLabel is the only label mutator it offers.
     */
    public final String getLabel() {
        return this.b.H();
    }
    public final int getCount() {
        return this.b.m1();
    }
    /**
     * Goes through k0_2.i0 with no value, whereas setEnabled(false) goes through h0, so the two
     * calls reach different code.
     */
    public final RecordBuilder clearEnabled() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.i0(this.b);
        return this;
    }
    /**
     * Any int is accepted and passed to W0; clearLevel goes through X0 instead.
     */
    public final RecordBuilder setLevel(final int n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.W0(this.b, n);
        return this;
    }
    /**
     * A null host is not caught here; it is handed to k0_2.X as given.
     */
    public final RecordBuilder setHost(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.X(this.b, s);
        return this;
    }
    public final RecordBuilder setTitle(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.h1(this.b, s);
        return this;
    }
    public final RecordBuilder clearLevel() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.X0(this.b);
        return this;
    }
    public final RecordBuilder setSequence(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.l0(this.b, n);
        return this;
    }
    public final RecordBuilder setPath(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.Y(this.b, s);
        return this;
    }
    public final int getEventCount() {
        return this.b.j1();
    }
    public final RecordBuilder setSizeBytes(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.d0(this.b, n);
        return this;
    }
    /**
     * The port is not range-checked here; any int, negative included, reaches k0_2.Z.
     */
    public final RecordBuilder setPort(final int n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.Z(this.b, n);
        return this;
    }
    public final RecordBuilder setEndTime(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.Z0(this.b, n);
        return this;
    }
    public final RecordBuilder clearSource() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.a1(this.b);
        return this;
    }
    // Always throws.
    public final RecordBuilder clearEndTime() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        final k0_2 message = this.b;
        final int fieldValue = k0_2.zza;
        throw null;
    }
    public final RecordBuilder setKind(final int n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.b1(this.b, n);
        return this;
    }
    public final RecordBuilder setLastModified(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.P0(this.b, n);
        return this;
    }
    public final RecordBuilder setName(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.f0(this.b, s);
        return this;
    }
    public final RecordBuilder setScheme(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.a0(this.b, s);
        return this;
    }
    public final RecordBuilder clearTimeMillis() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.U(this.b);
        return this;
    }
    /**
     * Passes eventBuilder.j() to G0, so j() runs at the time of this call; a null eventBuilder
     * throws NullPointerException after the c guard has already run but before G0 is reached.
     */
    public final RecordBuilder addEvent(final EventBuilder eventBuilder) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.G0(this.b, eventBuilder.j());
        return this;
    }
    /**
     * The index goes to J0 with no bounds check in this class.
     */
    public final RecordBuilder removeEvent(final int n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.J0(this.b, n);
        return this;
    }
    public final RecordBuilder clearParams() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.g0(this.b);
        return this;
    }
    /**
     * Bulk adder for e0_2 items; clearItems is its only counterpart here, as there is no
     * single-item adder.
     */
    public final RecordBuilder addAllItems(final Iterable<? extends e0_2> iterable) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.r0(this.b, iterable);
        return this;
    }
    public final RecordBuilder setFlag(final boolean b) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.q0(this.b, b);
        return this;
    }
    public final RecordBuilder addAllCodes(final Iterable<? extends Integer> iterable) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.d1(this.b, iterable);
        return this;
    }
    /**
     * addRecord and addBuiltRecord both end in k0_2.L0; this one takes a ready p0_2, the other the
     * j() result of a RecordItemBuilder.
     */
    public final RecordBuilder addRecord(final p0_2 record) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.L0(this.b, record);
        return this;
    }
    public final RecordBuilder setVersion(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.b0(this.b, s);
        return this;
    }
    public final RecordBuilder setCount(final int n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.m0(this.b, n);
        return this;
    }
    public final RecordBuilder clearEvents() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.I0(this.b);
        return this;
    }
    public final RecordBuilder clearItems() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.s0(this.b);
        return this;
    }
    /**
     * Replaces by index through K0, unlike addRecord, which appends through L0; no bounds check
     * happens here.
     */
    public final RecordBuilder setRecord(final int n, final p0_2 record) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.K0(this.b, n, record);
        return this;
    }
    /**
     * Read-only view over b.i1(), like getRecordList, so events are changed only through the
     * builder's event methods.
     */
    public final List<g0_2> getEventList() {
        return Collections.unmodifiableList(this.b.i1());
    }
    public final RecordBuilder clearUrl() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.e0(this.b);
        return this;
    }
    /**
     * The index goes straight to b.n1; this class adds no range check of its own.
     */
    public final p0_2 getRecord(final int n) {
        return this.b.n1(n);
    }
    public final RecordBuilder setUserAgent(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.c0(this.b, s);
        return this;
    }
    public final RecordBuilder setDescription(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.V0(this.b, s);
        return this;
    }
    public final RecordBuilder setCategory(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.g1(this.b, s);
        return this;
    }
    /**
     * setEnabled(false) goes through h0 and is not the same call as clearEnabled, which uses i0.
     */
    public final RecordBuilder setEnabled(final boolean b) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.h0(this.b, b);
        return this;
    }
    public final RecordBuilder clearName() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.R0(this.b);
        return this;
    }
    public final long getTimeoutMillis() {
        return this.b.t1();
    }
    public final long getRetryCount() {
        return this.b.r1();
    }
    public final RecordBuilder clearSession() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.V(this.b);
        return this;
    }
    public final RecordBuilder setCodeValue(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.e1(this.b, n);
        return this;
    }
    public final RecordBuilder setTimeoutMillis(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.O0(this.b, n);
        return this;
    }
    public final RecordBuilder clearOrigin() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.k0(this.b);
        return this;
    }
    public final RecordBuilder setTag(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.p0(this.b, s);
        return this;
    }
    public final RecordBuilder clearLabel() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.o0(this.b);
        return this;
    }
    public final RecordBuilder setOffset(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.f1(this.b, n);
        return this;
    }
    public final RecordBuilder setExpiryTime(final long n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.T(this.b, n);
        return this;
    }
    public final RecordBuilder setLanguage(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.n0(this.b, s);
        return this;
    }
    public final RecordBuilder clearStatus() {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.E0(this.b);
        return this;
    }
    public final RecordBuilder setPlatform(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.c1(this.b, s);
        return this;
    }
    public final g0_2 getEvent(final int n) {
        return this.b.k1(n);
    }
    /**
     * Like addEvent it passes eventBuilder.j(), here together with the index, to F0.
     */
    public final RecordBuilder setEvent(final int n, final EventBuilder eventBuilder) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.F0(this.b, n, eventBuilder.j());
        return this;
    }
    public final RecordBuilder setSessionId(final String s) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.W(this.b, s);
        return this;
    }
    /**
     * A null recordBuilder fails on j() only after the c guard has already run.
     */
    public final RecordBuilder addBuiltRecord(final RecordItemBuilder recordBuilder) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.L0(this.b, recordBuilder.j());
        return this;
    }
    public final RecordBuilder setPriority(final int n) {
        if (this.c) {
            this.n();
            this.c = false;
        }
        k0_2.M0(this.b, n);
        return this;
    }

    /**
     * The marker is never read; this builds the same starting message as the no-arg constructor.
     */
    public RecordBuilder(final AccessMarker marker) {
        super(k0_2.D0());
    }
}
