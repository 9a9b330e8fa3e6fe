/*
 * Robolectric tests for MultiWrapper, whose constructor overloads pick which behaviour an instance
 * has, from holding values and building objects to delivering intents, writing extensions,
 * wrapping images, settling HTTP promises and saving state. setUp clears the shared binder and
 * answers every bind with a binder that unparcels each transaction as an Intent into delivered, so
 * binding tests can check what arrived after the main looper is idled. Log output is checked
 * through ShadowLog, and several tests hand MultiWrapper proxies or anonymous implementations and
 * then inspect what was called.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.Choreographer;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import androidx.work.impl.WorkDatabase_Impl;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiWrapperTest {

  Application app;
  /**
   * Intents received by the test binder, in arrival order; JUnit creates a fresh list for each
   * test.
   */
  List<Intent> delivered = new ArrayList<>();

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The shared binder is static, so it is cleared before each test; otherwise a binder left by
    // one test would be reused by the next.
    MultiWrapper.sharedInstance = null;
    // Returning true reports the transaction as handled. The data parcel is read as one Intent, so
    // each bound delivery adds exactly one entry to delivered.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "Service"), new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        delivered.add(Intent.CREATOR.createFromParcel(data));
        return true;
      }
    });
  }

  /**
   * Keeps only the message text of each log entry for the tag, in logging order.
   */
  static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
    return messages;
  }

  @Test
  public void holdersByKind() throws Exception {
    // Kind 3 holds an empty Rect, and kind 8 holds the two policy singletons, which is why
    // identity is checked with assertSame.
    assertEquals(new Rect(), new MultiWrapper(3).secondary);
    assertSame(KeyPolicy.INSTANCE, new MultiWrapper(8).primary);
    assertSame(ValuePolicy.INSTANCE, new MultiWrapper(8).secondary);
    // Kind 29 looks the quirk up in DeviceQuirks.quirks while it is being constructed, so the
    // quirk must be registered before the constructor runs.
    PreviewGreenTintQuirk quirk = new PreviewGreenTintQuirk();
    DeviceQuirks.quirks.put(PreviewGreenTintQuirk.class, quirk);
    MultiWrapper quirks = new MultiWrapper(29);
    assertNull(quirks.primary);
    assertSame(quirk, quirks.secondary);
    // Kind 5 pairs the current thread's Choreographer with the main looper; the test runs on the
    // main thread, so both belong to it.
    MultiWrapper looper = new MultiWrapper(5);
    assertSame(Choreographer.getInstance(), looper.primary);
    assertSame(Looper.getMainLooper(), looper.secondary);
    // Overloads chosen by argument type wrap the argument: a database becomes an EntityAdapter and
    // saved state becomes a SavedStateController, each keeping the original object.
    WorkDatabase_Impl database = new WorkDatabase_Impl();
    assertSame(database, ((EntityAdapter) new MultiWrapper(database).secondary).database);
    SavedStateImpl state = new SavedStateImpl(null);
    assertSame(state, ((SavedStateController) new MultiWrapper(state).secondary).state);
    // Flag(1, 1) is the one accepted shape, with bit width 1 and value 1, and it yields kind 6.
    assertEquals(6, new MultiWrapper(new FlagsOwner() {}, new Flag(1, 1)).kind);
    // With a map, kind 10 and a null third argument, toString reports the map's own string form.
    assertEquals("{a=1}", new MultiWrapper(Map.of("a", 1), 10, null).toString());

    // Two threads call invokeOnce with the same event at the same time, and one more call follows
    // once both are done. A count of 1 shows that only the first invocation reaches the handler.
    AtomicInteger calls = new AtomicInteger();
    MultiWrapper once = new MultiWrapper((EventHandler) event -> calls.incrementAndGet());
    Event event = new Event() {};
    Thread racer = new Thread(() -> once.invokeOnce(event));
    racer.start();
    once.invokeOnce(event);
    racer.join();
    once.invokeOnce(event);
    assertEquals(1, calls.get());
  }

  @Test
  public void flagOtherThanBooleanIsRefused() {
    // A bit width of 2 is refused, and the message embeds the flag's own toString.
    Flag flag = new Flag(2, 1);
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new MultiWrapper(new FlagsOwner() {}, flag));
    assertEquals("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but " + flag + " was passed", e.getMessage());
  }

  /**
   * Fixture types for the factory tests: a class with only a private constructor, a class with no
   * no-argument constructor, an abstract class, an enum, a record, and fields whose generic types
   * keep the type arguments that class literals lose.
   */
  static class Hidden { private Hidden() {} }
  static class NoDefault { final int x; NoDefault(int x) { this.x = x; } }
  abstract static class Shape {}
  enum Color { RED }
  record Point(int x, String label) {}
  static class Fields { List<String> list; Map<String, Integer> byName; Map<Integer, Integer> byId; EnumSet<Color> set; EnumMap<Color, String> map; }

  /**
   * The (map, 0, list) constructor gives a wrapper that builds instance factories. allowUnsafe
   * decides whether a class without a usable constructor may be allocated without calling one.
   */
  static InstanceFactory factory(Type type, boolean allowUnsafe) {
    return new MultiWrapper(new HashMap<>(), 0, new ArrayList<>()).createObjectConstructor(new TypeInfo(type), allowUnsafe);
  }

  /**
   * Reads a field's declared generic type, for example Map<String, Integer>, which a plain class
   * literal cannot express.
   */
  static Type field(String name) throws Exception {
    return Fields.class.getDeclaredField(name).getGenericType();
  }

  @Test
  public void instanceFactoriesByType() throws Exception {
    // Each pair is a requested type and the concrete class the factory should build. A private
    // constructor is still used. A map with String keys, or a raw Map, becomes StringKeyMap, while
    // Map<Integer, Integer> falls back to LinkedHashMap. Interfaces map to standard
    // implementations.
    Object[][] cases = {{Hidden.class, Hidden.class}, {field("list"), ArrayList.class}, {Set.class, LinkedHashSet.class},
      {SortedSet.class, TreeSet.class}, {Queue.class, ArrayDeque.class}, {field("byName"), StringKeyMap.class},
      {Map.class, StringKeyMap.class}, {field("byId"), LinkedHashMap.class}, {SortedMap.class, TreeMap.class},
      {ConcurrentMap.class, ConcurrentHashMap.class}, {ConcurrentNavigableMap.class, ConcurrentSkipListMap.class}};
    for (Object[] c : cases) {
      assertEquals(c[1], factory((Type) c[0], false).construct().getClass());
    }
    // EnumSet and EnumMap need the enum type taken from the type argument. An empty result that
    // accepts RED shows the right element type was found.
    Set<Color> colors = (Set<Color>) factory(field("set"), false).construct();
    assertTrue(colors.isEmpty() && colors.add(Color.RED));
    Map<Color, String> byColor = (Map<Color, String>) factory(field("map"), false).construct();
    assertNull(byColor.put(Color.RED, "red"));
  }

  @Test
  public void instanceFactoryErrors() {
    // Even with allowUnsafe, an abstract class cannot be built. The failure appears only when
    // construct is called, not when the factory is created, and it carries getInstantiationError's
    // text.
    InstanceFactory shape = factory(Shape.class, true);
    assertEquals(MultiWrapper.getInstantiationError(Shape.class), assertThrows(RuntimeException.class, shape::construct).getMessage());
    // With allowUnsafe, a class without a no-argument constructor is allocated without running any
    // constructor, so x keeps its default of 0. Without allowUnsafe, construct throws instead.
    assertEquals(0, ((NoDefault) factory(NoDefault.class, true).construct()).x);
    RuntimeException refused = assertThrows(RuntimeException.class, factory(NoDefault.class, false)::construct);
    assertTrue(refused.getMessage().startsWith("Unable to create instance of " + NoDefault.class));
  }

  @Test
  public void recordAccessor() throws Exception {
    // The accessor recognises records and rejects ordinary classes. It lists component names in
    // declaration order, finds the canonical constructor taking the components in that order, and
    // maps a component field to its accessor method.
    ReflectionAccessor accessor = Reflection.accessor;
    assertTrue(accessor.isSupported(Point.class));
    assertFalse(accessor.isSupported(Hidden.class));
    assertArrayEquals(new String[] {"x", "label"}, accessor.getFieldNames(Point.class));
    Point point = (Point) accessor.findConstructor(Point.class).newInstance(3, "a");
    assertEquals("a", accessor.findAccessor(Point.class, Point.class.getDeclaredField("label")).invoke(point));
  }

  @Test
  public void installationRoundTrip() {
    // The data file is named from the handle's persistence key inside the files directory, and the
    // same File object is returned on a second call. The second persist replaces the first, and
    // the numeric fields read back as long values 60 and 1000.
    AppHandle handle = new AppHandle(app, "[DEFAULT]", "1:2:android:3");
    MultiWrapper store = new MultiWrapper(0, handle);
    File file = store.getDataFile();
    assertEquals(new File(app.getFilesDir(), "PersistedInstallation." + handle.getPersistenceKey() + ".json"), file);
    assertSame(file, store.getDataFile());
    store.persistInstallation(new InstallationEntry("old", 2, null, null, 1, 1, null));
    store.persistInstallation(new InstallationEntry("fid", 3, "auth", "refresh", 60, 1000, "error"));
    InstallationEntry entry = store.readPersistedInstallation();
    assertEquals(List.of("fid", 3, "auth", "refresh", 60L, 1000L, "error"), List.of(entry.fid, entry.registrationStatus,
            entry.authToken, entry.refreshToken, entry.expiresInSecs, entry.tokenCreationEpochInSecs, entry.fisError));
    handle.delete();
    // A new wrapper is used here because the first one already holds its file. Once the handle is
    // deleted, resolving the file throws IllegalStateException.
    assertThrows(IllegalStateException.class, new MultiWrapper(0, handle)::getDataFile);
  }

  @Test
  public void installationMissingOrBadFile() throws IOException {
    MultiWrapper store = new MultiWrapper(0, new AppHandle(app, "app", "id"));
    // The first pass reads with no file present; the second pass reads after malformed JSON has
    // been written. Both return the same defaults: registration status 1, zeros and nulls.
    for (int i = 0; i < 2; i++) {
      InstallationEntry entry = store.readPersistedInstallation();
      assertEquals(Arrays.asList(null, 1, null, null, 0L, 0L, null), Arrays.asList(entry.fid, entry.registrationStatus,
              entry.authToken, entry.refreshToken, entry.expiresInSecs, entry.tokenCreationEpochInSecs, entry.fisError));
      Files.writeString(store.getDataFile().toPath(), "{not json");
    }
  }

  @Test
  public void processIntentStartsOrBinds() throws Exception {
    // A foreground intent is started as a service, and its future completes at once with -1.
    // Before that, the base64 extra is replaced by decoded bytes under rawData, and the package is
    // set to the app's own.
    Intent started = new Intent("MESSAGE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("gcm.rawData64", "AQI=");
    assertEquals(-1, new MultiWrapper(app).processIntent(started).future.getNow(null));
    assertArrayEquals(new byte[] {1, 2}, started.getByteArrayExtra("rawData"));
    assertFalse(started.hasExtra("gcm.rawData64"));
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(app.getPackageName(), service.getPackage());

    // With target SDK 26 and no foreground flag, the intent is bound instead. The future stays
    // pending until the main looper runs, the intent then reaches the binder, and the future
    // completes with -1.
    app.getApplicationInfo().targetSdkVersion = 26;
    PendingResult bound = new MultiWrapper(app).processIntent(new Intent("MESSAGE").putExtra("n", 7));
    assertFalse(bound.future.isDone());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(7, delivered.get(0).getIntExtra("n", 0));
    assertEquals(-1, bound.future.getNow(null));
  }

  @Test
  public void refusedStartFallsBackToBinding() throws Exception {
    // startService throws IllegalStateException here, as the platform does when a background start
    // is not allowed; processIntent then falls back to binding.
    ContextWrapper background = new ContextWrapper(app) {
      @Override
      public ComponentName startService(Intent service) {
        throw new IllegalStateException("Not allowed to start service");
      }
    };
    Intent intent = new Intent("MESSAGE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
    assertEquals(-1, new MultiWrapper(background).processIntent(intent).future.getNow(null));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("MESSAGE", delivered.get(0).getAction());
  }

  @Test
  public void bindServiceHoldsWakeLockUntilDelivered() throws Exception {
    // With the permission granted and the wakeful argument true, binding acquires the lock at once
    // and the future is already -1.
    shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK);
    assertEquals(-1, MultiWrapper.bindService(app, new Intent("MESSAGE"), true).future.getNow(null));
    assertTrue(WakefulLocks.wakeLock.isHeld());
    ServiceBinder binder = MultiWrapper.sharedInstance;
    WakefulLocks.wakeLock.acquire(); // taken by whoever marked the next intent
    MultiWrapper.bindService(app, new Intent("MESSAGE").putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true), true);
    // The second bind reuses the binder created by the first, which the static sharedInstance
    // keeps.
    assertSame(binder, MultiWrapper.sharedInstance);
    shadowOf(Looper.getMainLooper()).idle();
    // Because the lock is reference counted, isHeld turning false after both deliveries means
    // every acquisition, including the manual one, was released on delivery.
    assertEquals(2, delivered.size());
    assertFalse(WakefulLocks.wakeLock.isHeld());
  }

  @Test
  public void nameTable() {
    // Index 4 of the strings is null, and getString refuses it with NullPointerException. Entry 4
    // is a class placed directly at the root, and entry 5 is a LOCAL name under it.
    StringTable strings = new StringTable(Arrays.asList("com", "ex", "Outer", "Inner", null));
    QualifiedNameTable names = new QualifiedNameTable(List.of(new QualifiedNameEntry(-1, 0, NameKind.PACKAGE),
            new QualifiedNameEntry(0, 1, NameKind.PACKAGE), new QualifiedNameEntry(1, 2, NameKind.CLASS),
            new QualifiedNameEntry(2, 3, NameKind.CLASS), new QualifiedNameEntry(-1, 2, NameKind.CLASS),
            new QualifiedNameEntry(4, 3, NameKind.LOCAL)));
    MultiWrapper table = new MultiWrapper(strings, names);
    // Package parts are joined with "/" and the class part is appended with "."; a chain with no
    // package has no "/" at all.
    assertEquals("com/ex/Outer.Inner", table.getQualifiedName(3));
    assertFalse(table.isRepeated(3));
    assertEquals("ex", table.getString(1));
    assertThrows(NullPointerException.class, () -> table.getString(4));
    assertEquals("Outer.Inner", table.getQualifiedName(5));
    // isRepeated is false for the package and class chain of entry 3 and true for the chain
    // through the LOCAL entry 5.
    assertTrue(table.isRepeated(5));
  }

  /**
   * Calls writeUntil once for each limit on the same writer and stream, and writes 0xFF after each
   * call. That byte reads back as -1 and marks where each call's output ends.
   */
  static byte[] write(FieldSet fields, int... limits) {
    MultiWrapper writer = new MultiWrapper(new ExtendableMessage(fields));
    CodedOutput out = new CodedOutput();
    for (int limit : limits) {
      writer.writeUntil(limit, out);
      out.bytes.write(0xFF);
    }
    return out.bytes.toByteArray();
  }

  @Test
  public void extensionsWrittenUpToLimit() {
    FieldSet fields = new FieldSet();
    fields.fields.put(new FieldDescriptor(9, FieldType.GROUP, false), (Message) out -> out.writeVarint(7));
    fields.fields.put(new FieldDescriptor(1, FieldType.INT64, false), 300L);
    fields.fields.put(new FieldDescriptor(5, FieldType.STRING, true), List.of("a", "b"));
    // The 'a' and 'b' strings come before the first -1 and the group's 7 comes after it. So fields
    // below the limit are written in number order, even though 9 was added first, and the second
    // call writes only what the first left out.
    assertArrayEquals(new byte[] {8, (byte) 0xAC, 2, 42, 1, 'a', 42, 1, 'b', -1, 75, 7, 76, -1}, write(fields, 6, 100));
  }

  @Test
  public void repeatedGroupsAndNoExtensions() {
    FieldSet fields = new FieldSet();
    fields.fields.put(new FieldDescriptor(2, FieldType.GROUP, true), List.of((Message) out -> out.writeVarint(1), (Message) out -> out.writeVarint(2)));
    // Each element of a repeated group is written on its own, and an empty set writes nothing but
    // the separator.
    assertArrayEquals(new byte[] {19, 1, 20, 19, 2, 20, -1}, write(fields, 100));
    assertArrayEquals(new byte[] {-1}, write(FieldSet.EMPTY, 100));
  }

  @Test
  public void surfaceOutputCallback() {
    List<SurfaceOutput> outputs = new ArrayList<>();
    // The processor receives each enqueued output directly. Target mask 5 appears in the log as
    // PREVIEW|IMAGE_CAPTURE, the form TargetNames.describe produces.
    MultiWrapper callback = new MultiWrapper(new OutputConfig(5), 0, new Holder((SurfaceProcessor) outputs::add));
    SurfaceOutput output = new SurfaceOutput() {};
    callback.enqueueItem(output);
    assertEquals(List.of(output), outputs);
    RuntimeException failure = new CancellationException();
    // A cancellation for targets that include preview is logged at WARN, and the log entry carries
    // the same throwable.
    callback.onError(failure);
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0);
    assertEquals(Log.WARN, item.type);
    assertEquals("Downstream node failed to provide Surface. Target: PREVIEW|IMAGE_CAPTURE", item.msg);
    assertSame(failure, item.throwable);
  }

  @Test
  public void cancelledVideoSurfaceLogsDebugOnly() {
    // When the target mask is 2, meaning video capture only, a cancellation is logged only at
    // DEBUG.
    new MultiWrapper(new OutputConfig(2), 0, null).onError(new CancellationException());
    assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0).type);
  }

  /**
   * Builds a dynamic proxy that stores the last arguments of each call under its method name,
   * overwriting earlier calls with the same name. Each call returns the canned answer for that
   * name, or null when there is none. A null answer for a method returning a primitive throws on
   * unboxing, so answers must cover every such method that is called.
   */
  static <T> T fake(Class<T> type, Map<String, Object[]> calls, Map<String, Object> answers) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
      calls.put(method.getName(), args);
      return answers.get(method.getName());
    }));
  }

  /**
   * getCropRect and getCroppedSurface both return the same image, and its frame info carries
   * timestamp 77.
   */
  static SurfaceImageReader reader(Map<String, Object[]> calls) {
    FrameImage image = fake(FrameImage.class, calls, Map.of("getWidth", 4, "getHeight", 3,
            "getImageInfo", new ImageInfoHolder(new FrameInfo(77, null, Tags.EMPTY))));
    return fake(SurfaceImageReader.class, calls, Map.of("getWidth", 4, "getHeight", 3, "getFormat", 35, "getFrameCount", 2,
            "getCropRect", image, "getCroppedSurface", image));
  }

  @Test
  public void imageSourceWrapper() {
    Map<String, Object[]> calls = new HashMap<>();
    SurfaceImageReader reader = reader(calls);
    // Size, format and frame count are delegated to the reader. getSurface, close and stop are
    // forwarded to it, which the recorded call names confirm.
    MultiWrapper wrapper = new MultiWrapper(reader);
    assertEquals(List.of(4, 3, 35, 2), List.of(wrapper.getWidth(), wrapper.getHeight(), wrapper.getFormat(), wrapper.getFrameCount()));
    wrapper.getSurface();
    wrapper.close();
    wrapper.stop();
    assertTrue(calls.keySet().containsAll(List.of("getSurface", "close", "stop")));
    // The cropped image is wrapped but keeps the reader image's width, height and timestamp; a
    // reader that returns no image gives null.
    FrameImage wrapped = wrapper.getCroppedSurface();
    assertEquals(List.of(4, 3, 77L), List.of(wrapped.getWidth(), wrapped.getHeight(), wrapped.getImageInfo().getTimestamp()));
    assertNull(new MultiWrapper(fake(SurfaceImageReader.class, calls, Map.of())).getCropRect());

    List<ImageSource> told = new ArrayList<>();
    // The wrapper registers its own listener with the reader. When that listener fires, the user's
    // callback is run through the given executor with the wrapper rather than the reader;
    // Runnable::run runs it inline.
    wrapper.setOutputCallback(told::add, Runnable::run);
    ((ImageAvailableListener) calls.get("setOutputCallback")[0]).onImageAvailable(reader);
    assertEquals(List.of(wrapper), told);
  }

  @Test
  public void captureTagOnFirstImageOnly() {
    MultiWrapper wrapper = new MultiWrapper(reader(new HashMap<>()));
    // Only the first image gets the tag, with the first value; the next image gets Tags.EMPTY, and
    // "second" is never used.
    wrapper.secondary = new CaptureTagSource("tag", List.of("first", "second"));
    assertEquals(Map.of("tag", "first"), ((SettableImage) wrapper.getCropRect()).imageInfo.frameInfo.tags.map);
    assertSame(Tags.EMPTY, ((SettableImage) wrapper.getCropRect()).imageInfo.frameInfo.tags);
  }

  @Test
  public void recoverChecksBaseApk() throws IOException {
    File apk = File.createTempFile("base", ".apk");
    app.getApplicationInfo().sourceDir = apk.getPath();
    // While the base APK exists, recover logs that fact and returns false. Once the file is
    // deleted, recover throws LibraryLoadException, whose message reports whether the parent
    // directory exists and whose cause is the original link error.
    MultiWrapper step = new MultiWrapper(app, 0, new ApkDiagnostics(app));
    assertFalse(step.recover(new UnsatisfiedLinkError(), new LibrarySource[0]));
    assertEquals(List.of("Base apk exists: " + apk), logs("soloader.recovery.CheckBaseApkExists"));
    apk.delete();
    UnsatisfiedLinkError link = new UnsatisfiedLinkError("no lib");
    LibraryLoadException e = assertThrows(LibraryLoadException.class, () -> step.recover(link, new LibrarySource[0]));
    assertEquals("Base apk does not exist: " + apk + ". Apk dir " + apk.getParent() + " exists.", e.getMessage());
    assertSame(link, e.getCause());
  }

  @Test
  public void mappedClock() {
    // The mapper is applied to both readings, so 10 becomes 15 and 20 becomes 25.
    Clock clock = new MultiWrapper((LongMapper) time -> (Long) time + 5, 0, new ClockSource() {
      public long getTimestamp() { return 10; }
      public long getTimestampNanos() { return 20; }
    });
    assertEquals(List.of(15L, 25L), List.of(clock.getTimestamp(), clock.getTimestampNanos()));
  }

  /**
   * Slot 0 receives the resolved value, and slots 1 to 3 receive the reject code, message and
   * throwable. JUnit builds a new test instance for each test, so each test starts with empty
   * slots and a fresh wrapper.
   */
  Object[] settled = new Object[4];
  MultiWrapper http = new MultiWrapper(new PromiseHandle() {
    public void resolve(Object value) { settled[0] = value; }
    public void reject(String code, String message, Throwable throwable) { settled[1] = code; settled[2] = message; settled[3] = throwable; }
  }, 0, new HeaderHelper());

  @Test
  public void responseResolvesPromise() throws IOException {
    boolean[] closed = {false};
    ByteArrayInputStream source = new ByteArrayInputStream("hi".getBytes()) {
      @Override
      public void close() { closed[0] = true; }
    };
    // Headers are flat name and value pairs, and repeated names are joined with ", ", so A becomes
    // "1, 3". The body is read as text and its stream is closed afterwards.
    http.onResponse(new RealHttpCall(), new HttpResponse(200, new ResponseBody(source), new String[] {"A", "1", "B", "2", "A", "3"}));
    Bundle result = (Bundle) settled[0];
    assertEquals(List.of("hi", 200, "1, 3", "2"), List.of(result.getString("body"), result.getInt("status"),
            result.getBundle("headers").getString("A"), result.getBundle("headers").getString("B")));
    assertTrue(closed[0]);
    // With no body, the result still contains a "body" key, but its value is null.
    http.onResponse(new RealHttpCall(), new HttpResponse(204, null, new String[0]));
    assertTrue(((Bundle) settled[0]).containsKey("body"));
    assertNull(((Bundle) settled[0]).getString("body"));
  }

  @Test
  public void failureRejectsPromise() {
    IOException failure = new IOException("unreachable");
    // A failure rejects the promise with HttpModule.TAG as the code and the exception's message,
    // and it also logs that message under the same tag.
    http.onFailure(new RealHttpCall(), failure);
    assertEquals(List.of(HttpModule.TAG, "unreachable", failure), Arrays.asList(settled).subList(1, 4));
    assertEquals(List.of("unreachable"), logs(HttpModule.TAG));
  }

  @Test
  public void cancelledCallResolvesNull() {
    // For a cancelled call, a failure resolves the promise with null instead of rejecting it. Slot
    // 0 is pre-filled so that its being cleared is visible.
    RealHttpCall call = new RealHttpCall();
    call.canceled = true;
    settled[0] = "pending";
    http.onFailure(call, new IOException());
    assertNull(settled[0]);
    assertNull(settled[1]);
  }

  @Test
  public void reactHostMovesToBeforeCreate() {
    ReactContext context = new ReactContext();
    MultiWrapper host = new MultiWrapper(new ReactHostHandle());
    // From the host's initial state the context is left as it is, so it stays RESUMED.
    host.moveToBeforeCreate(context);
    assertEquals(LifecycleState.RESUMED, context.getLifecycleState());
    // From RESUMED the host pauses and then destroys the context, logging each step in order. With
    // a null context it still records BEFORE_CREATE as its own state.
    host.secondary = LifecycleState.RESUMED;
    host.moveToBeforeCreate(context);
    assertEquals(LifecycleState.BEFORE_CREATE, context.getLifecycleState());
    assertEquals(List.of("ReactContext.onHostPause()", "ReactContext.onHostDestroy()"), logs("ReactHost"));
    host.secondary = LifecycleState.RESUMED;
    host.moveToBeforeCreate(null);
    assertEquals(LifecycleState.BEFORE_CREATE, host.secondary);
  }

  @Test
  public void reactHostBeforeResumeOnlyDestroys() {
    ReactContext context = new ReactContext();
    // From BEFORE_RESUME only the destroy step runs, so only one log line appears.
    context.onHostPause();
    MultiWrapper host = new MultiWrapper(new ReactHostHandle());
    host.secondary = LifecycleState.BEFORE_RESUME;
    host.moveToBeforeCreate(context);
    assertEquals(LifecycleState.BEFORE_CREATE, context.getLifecycleState());
    assertEquals(List.of("ReactContext.onHostDestroy()"), logs("ReactHost"));
  }

  @Test
  public void openCameraOnCameraThread() throws Exception {
    CameraManager manager = app.getSystemService(CameraManager.class);
    shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    CompletableFuture<String> opened = new CompletableFuture<>();
    // openCamera returns Unit.INSTANCE and the device opens on the thread named CameraThread.
    // Because the callback arrives on that other thread, the test waits up to five seconds for it.
    Object result = new MultiWrapper(() -> manager, new CameraThreads()).openCamera("0", new CameraDevice.StateCallback() {
      public void onOpened(CameraDevice camera) { opened.complete(camera.getId() + "@" + Thread.currentThread().getName()); }
      public void onDisconnected(CameraDevice camera) {}
      public void onError(CameraDevice camera, int error) {}
    });
    assertSame(Unit.INSTANCE, result);
    assertEquals("0@CameraThread", opened.get(5, TimeUnit.SECONDS));
  }

  /**
   * The bundle key under which provider bundles are nested, each stored by provider name.
   */
  static final String SAVED = "androidx.lifecycle.BundlableSavedStateRegistry.key";
  LifecycleRegistryImpl lifecycle = new LifecycleRegistryImpl();

  @Test
  public void savedStateRoundTrip() {
    // Saving stores each provider's bundle under its name. Restoring attaches the registry and
    // exposes the stored bundles. Saving again merges the restored, unconsumed "counter" with the
    // live provider "other".
    SavedStateImpl state = new SavedStateImpl(() -> lifecycle);
    Bundle counter = new Bundle();
    counter.putInt("n", 1);
    state.providers.put("counter", (SavedStateProvider) () -> counter);
    Bundle outState = new Bundle();
    new MultiWrapper(state).performSave(outState);

    SavedStateImpl restored = new SavedStateImpl(() -> lifecycle);
    restored.providers.put("other", (SavedStateProvider) Bundle::new);
    MultiWrapper registry = new MultiWrapper(restored);
    registry.performRestore(outState);
    assertTrue(restored.attached);
    assertEquals(1, restored.restoredState.getBundle("counter").getInt("n"));
    Bundle again = new Bundle();
    registry.performSave(again);
    assertEquals(Set.of("counter", "other"), again.getBundle(SAVED).keySet());

    Bundle untouched = new Bundle();
    // With no providers and nothing restored, saving leaves the bundle empty rather than adding an
    // empty nested bundle.
    new MultiWrapper(new SavedStateImpl(() -> lifecycle)).performSave(untouched);
    assertTrue(untouched.isEmpty());
  }

  @Test
  public void savedStateRestoreRefusals() {
    MultiWrapper registry = new MultiWrapper(new SavedStateImpl(() -> lifecycle));
    // A null bundle is accepted on the first restore. A second restore is refused, and so is a
    // restore while the owner is STARTED.
    registry.performRestore(null);
    assertEquals("SavedStateRegistry was already restored.", assertThrows(IllegalStateException.class, () -> registry.performRestore(null)).getMessage());
    lifecycle.state = LifecycleStage.STARTED;
    assertEquals("performRestore cannot be called when owner is STARTED",
            assertThrows(IllegalStateException.class, () -> new MultiWrapper(new SavedStateImpl(() -> lifecycle)).performRestore(null)).getMessage());
  }

  @Test
  public void nullGuardAction() {
    // Loading the action registers one descriptor chain whose positions run 0, 4, 3, 2 through
    // child links. The loop checks that those four nodes are typed Schema, and it ends at a node
    // with position 1 and no child.
    NullGuardAction action = NullGuardAction.INSTANCE;
    assertEquals(1, Descriptors.registered.size());
    SchemaNode node = Descriptors.registered.get(0);
    for (int position : new int[] {0, 4, 3, 2}) {
      assertEquals(Schema.class, node.type);
      assertEquals(position, node.position);
      node = node.child;
    }
    assertEquals(1, node.position);
    assertNull(node.child);
    // A null first argument throws NullPointerException, and a non-Schema object throws
    // ClassCastException.
    assertThrows(NullPointerException.class, () -> action.accept(null, null));
    assertThrows(ClassCastException.class, () -> action.accept(new Object(), null));
  }
}
