/*
 * Packs many unrelated adapters into one class: each constructor fixes an integer kind and fills
 * two untyped slots, primary and secondary, and most methods cast those slots to the types their
 * own role needs, so calling a method on an instance built by a different constructor fails with a
 * ClassCastException. The roles include dispatching messaging intents through one process-wide
 * binder, persisting an installation record as JSON, building qualified names from string and name
 * tables, streaming extension fields, forwarding image reader calls, answering HTTP callbacks
 * through a promise, and choosing object factories by reflection. Several methods rewrite the
 * slots as they run, so their call order matters.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Trace;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Choreographer;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import androidx.work.impl.WorkDatabase_Impl;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder whose behaviour depends on {@link #kind}; the meaning of
 * {@link #primary} and {@link #secondary} differs per kind.
 */
public final class MultiWrapper
  implements HttpCallback, Clock, NameTable, ImageSource, ResultCallback, LoadRecovery
{
  /**
   * Created on the first bindService call from that caller's context and reused by every later
   * call in the process, whatever context those calls pass.
   */
  public static ServiceBinder sharedInstance;
  /**
   * Guards only the check-and-create of sharedInstance.
   */
  public static final Object instanceLock = new Object();
  /**
   * Set once by each constructor; apart from the first constructor, only toString reads it.
   */
  public final int kind;
  /**
   * Its meaning depends on the constructor used; getDataFile and the constructors are the only
   * code that assigns it.
   */
  public Object primary;
  /**
   * Reassigned after construction by writeUntil, wrapImage and moveToBeforeCreate, so it can hold
   * state that changes over time.
   */
  public Object secondary;

  /**
   * Fills both slots with defaults chosen by kind; kind 19 leaves primary null. Any kind not
   * listed takes the current thread's Choreographer and Looper, and Choreographer.getInstance
   * throws on a thread without a Looper, so such instances must be built on a looper thread.
   */
  public MultiWrapper(int kind)
  {
    this.kind = kind;
    switch (kind) {
      case 3:
        primary = new Rect();
        secondary = new Rect();
        return;
      case 8:
        primary = KeyPolicy.INSTANCE;
        secondary = ValuePolicy.INSTANCE;
        return;
      case 18:
        primary = new ArrayList<>(0);
        secondary = new ArrayList<>(0);
        return;
      case 19:
        secondary = new HashMap<>();
        return;
      case 29:
        primary = DeviceQuirks.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
        secondary = DeviceQuirks.quirks.get(PreviewGreenTintQuirk.class);
        return;
      default:
        primary = Choreographer.getInstance();
        secondary = Looper.myLooper();
        return;
    }
  }

  /**
   * The argument order is crossed: the second parameter goes to primary and the first object to
   * secondary, and the boolean is ignored.
   */
  public MultiWrapper(int kind, Object second, Object first, boolean unused)
  {
    this.kind = kind;
    this.secondary = second;
    this.primary = first;
  }

  public MultiWrapper(Object first, int kind, Object second)
  {
    this.kind = kind;
    this.primary = first;
    this.secondary = second;
  }

  /**
   * Both slots stay null.
   */
  public MultiWrapper(int kind, boolean unused)
  {
    this.kind = kind;
  }

  /**
   * The two tables that getString, resolvePath, getQualifiedName and isRepeated index into.
   */
  public MultiWrapper(StringTable strings, QualifiedNameTable names)
  {
    this.kind = 21;
    this.primary = strings;
    this.secondary = names;
  }

  /**
   * The lifecycle state starts at BEFORE_CREATE; moveToBeforeCreate reads it and resets it.
   */
  public MultiWrapper(ReactHostHandle host)
  {
    this.kind = 25;
    this.primary = host;
    this.secondary = LifecycleState.BEFORE_CREATE;
  }

  /**
   * The controller wraps the same state object that performRestore and performSave later read from
   * primary.
   */
  public MultiWrapper(SavedStateImpl state)
  {
    this.kind = 27;
    this.primary = state;
    this.secondary = new SavedStateController(state);
  }

  /**
   * Records the thread that constructed the instance alongside the value.
   */
  public MultiWrapper(Object value)
  {
    this.kind = 28;
    this.primary = value;
    this.secondary = Thread.currentThread();
  }

  public MultiWrapper(StateHolder holder, StateField field)
  {
    this.kind = 20;
    this.primary = holder;
    this.secondary = field;
  }

  /**
   * Pairs the database with an adapter built from that same database.
   */
  public MultiWrapper(WorkDatabase_Impl database)
  {
    this.kind = 0;
    this.primary = database;
    this.secondary = new EntityAdapter(database, false, 3);
  }

  public MultiWrapper(FlagsOwner owner, Flag flag)
  {
    this.kind = 6;
    this.primary = owner;
    this.secondary = flag;
    // Only a flag with bitWidth 1 and value 1 passes; a flag with bitWidth 2, or with value 0, is
    // rejected before the constructor finishes.
    if (flag.bitWidth != 1 || flag.value != 1) {
      DefaultFactory.illegalArgument(Helpers.concat("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ", flag,
              " was passed"));
      throw null;
    }
  }

  /**
   * processIntent later uses the context and this executor.
   */
  public MultiWrapper(Context context)
  {
    this.kind = 1;
    this.primary = context;
    this.secondary = new TaskExecutor(1);
  }

  /**
   * secondary starts null, so wrapImage attaches empty tags until a CaptureTagSource is stored
   * there.
   */
  public MultiWrapper(SurfaceImageReader reader)
  {
    this.kind = 22;
    this.primary = reader;
  }

  /**
   * The provider is not resolved here; openCamera calls get() on it every time.
   */
  public MultiWrapper(Provider managerProvider, CameraThreads threads)
  {
    this.kind = 7;
    this.primary = managerProvider;
    this.secondary = threads;
  }

  /**
   * primary stays null.
   */
  public MultiWrapper(int kind, Object second)
  {
    this.kind = kind;
    this.secondary = second;
  }

  public MultiWrapper(ExtendableMessage message)
  {
    this.kind = 15;
    // The iterator runs over the message's live extension map, and writeUntil keeps consuming it
    // from where the last call stopped.
    Iterator iterator = message.extensions.fields.entrySet().iterator();
    this.primary = iterator;
    if (iterator.hasNext()) {
      // With no extensions, secondary stays null and every writeUntil call returns at once.
      this.secondary = iterator.next();
    }
  }

  public MultiWrapper(EventHandler handler)
  {
    this.kind = 23;
    this.primary = handler;
    // The flag starts false, so invokeOnce passes on only the first event it receives.
    this.secondary = new AtomicBoolean(false);
  }

  /**
   * The non-wakeful path returns the send's own result mapped through a Factory. The wakeful path
   * returns an already completed -1 at once and does not wait for the send. processIntent only
   * calls this when its foreground flag is false, so from there wakeful is always false.
   */
  public static PendingResult bindService(Context context, Intent intent, boolean wakeful)
  {
    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
      Log.d("FirebaseMessaging", "Binding to service");
    }
    ServiceBinder binder;
    synchronized (instanceLock) {
      // Nothing resets sharedInstance, so the first caller's context is the one the binder keeps.
      if (sharedInstance == null) {
        sharedInstance = new ServiceBinder(context);
      }
      binder = sharedInstance;
    }
    if (wakeful) {
      if (ServiceStarterHelper.getInstance().hasWakeLockPermission(context)) {
        synchronized (WakefulLocks.LOCK) {
          WakefulLocks.init(context);
          // The flag is read before it is set, so an intent that already carries it does not
          // acquire the wake lock a second time.
          boolean alreadyWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
          intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
          if (!alreadyWakeful) {
            WakefulLocks.wakeLock.acquire();
          }
          binder.send(intent).whenComplete(new IntentCallback(7, intent));
        }
      } else {
        // Without wake-lock permission the intent is still sent, but with no wakeful marker and no
        // completion callback.
        binder.send(intent);
      }
      return ResultUtil.completed(-1);
    }
    return binder.send(intent).thenApply(new TaskExecutor(1), new Factory(24));
  }

  /**
   * Returns null for any concrete class. Interfaces are tested first because their modifiers also
   * include ABSTRACT and would otherwise get the abstract-class message. createObjectConstructor
   * turns a non-null message into a FailingFactory.
   */
  public static String getInstantiationError(Class type)
  {
    int modifiers = type.getModifiers();
    if (Modifier.isInterface(modifiers)) {
      return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(type.getName());
    }
    if (Modifier.isAbstract(modifiers)) {
      return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.getName() + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class";
    }
    return null;
  }

  public InstallationEntry readPersistedInstallation()
  {
    // The file is read in 16 KiB chunks into one buffer and parsed only when read returns -1, so a
    // record longer than one chunk is joined before parsing. The text is decoded with the platform
    // default charset, which is UTF-8 on Android and matches what persistInstallation writes.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    byte[] chunk = new byte[16384];
    JSONObject json;
    try {
      try (FileInputStream input = new FileInputStream(getDataFile())) {
        while (true) {
          int read = input.read(chunk, 0, 16384);
          if (read < 0) {
            json = new JSONObject(buffer.toString());
            break;
          }
          buffer.write(chunk, 0, read);
        }
      }
    } catch (IOException | JSONException e) {
      // A missing file, a read error or malformed JSON all leave an empty object, so every field
      // below takes its default.
      json = new JSONObject();
    }
    // These keys must match the ones persistInstallation writes; a missing string reads as null
    // and a missing number as 0.
    String fid = json.optString("Fid", null);
    int statusOrdinal = json.optInt("Status", 0);
    String authToken = json.optString("AuthToken", null);
    String refreshToken = json.optString("RefreshToken", null);
    long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
    long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
    String fisError = json.optString("FisError", null);
    int status = Helpers.enumValues(5)[statusOrdinal];
    if (status != 0) {
      String missing;
      if (status == 0) {
        missing = " registrationStatus";
      } else {
        missing = "";
      }
      if (missing.isEmpty()) {
        return new InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
      }
      Errors.illegalState("Missing required properties:".concat(missing));
      return null;
    }
    Checks.nullPointer("Null registrationStatus");
    return null;
  }

  /** Walks the parent chain of a qualified name, collecting package and class parts. */
  public Trio resolvePath(int index)
  {
    // Names are added at the front while climbing toward the root, so both lists come out
    // root-first. For example, start at C whose parent is B, whose parent is A with parentIndex
    // -1: the loop visits C, B, A and ends with A, B, C.
    LinkedList packageParts = new LinkedList<>();
    LinkedList classParts = new LinkedList<>();
    boolean local = false;
    QualifiedNameEntry entry;
    // An entry with parentIndex -1 is the root and ends the walk.
    for (; index != -1; index = entry.parentIndex) {
      entry = ((QualifiedNameTable) secondary).entries.get(index);
      String name = ((StringTable) this.primary).strings.get(entry.shortNameIndex);
      // Ordinals 0 and 2 add to the class parts and ordinal 1 to the package parts. Ordinal 2 also
      // sets the flag that becomes the Trio's third value, and any other ordinal goes to
      // Checks.unexpected.
      int ordinal = entry.kind.ordinal();
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 2) {
            Checks.unexpected();
            return null;
          }
          classParts.addFirst(name);
          local = true;
        } else {
          packageParts.addFirst(name);
        }
      } else {
        classParts.addFirst(name);
      }
    }
    return new Trio(packageParts, classParts, local);
  }

  /** Writes the remaining extension fields whose number is below the given limit. */
  public void writeUntil(int limit, CodedOutput output)
  {
    // Entries are taken in iterator order, and the method stops at the first one whose number is
    // at least the limit, leaving it in secondary for the next call. With entries 5, 9 and 12 and
    // a limit of 10, fields 5 and 9 are written and 12 stays pending. An entry below the limit
    // that comes after 12 is not reached in this call.
    Iterator iterator = (Iterator) this.primary;
    while (true) {
      Map.Entry current = (Map.Entry) secondary;
      // A null secondary means there were no entries or the iterator is exhausted.
      if (current == null || ((FieldDescriptor) current.getKey()).number >= limit) {
        return;
      }
      FieldDescriptor descriptor = (FieldDescriptor) current.getKey();
      Object value = current.getValue();
      FieldType type = descriptor.type;
      int number = descriptor.number;
      if (descriptor.repeated) {
        // Each element of a repeated field is written with its own tag.
        for (Object element : (List) value) {
          if (type == FieldType.GROUP) {
            Message message = (Message) element;
            // wire types 3 and 4 open and close a group
            output.writeTag(number, 3);
            message.writeTo(output);
            output.writeTag(number, 4);
            continue;
          }
          output.writeTag(number, type.wireType);
          FieldSet.writeElement(output, type, element);
        }
      } else if (type == FieldType.GROUP) {
        Message message = (Message) value;
        output.writeTag(number, 3);
        message.writeTo(output);
        output.writeTag(number, 4);
      } else {
        output.writeTag(number, type.wireType);
        FieldSet.writeElement(output, type, value);
      }
      // Advancing before the loop repeats is what lets the next iteration test the following entry
      // against the limit.
      if (iterator.hasNext()) {
        secondary = iterator.next();
        continue;
      }
      // Clearing the slot at the end makes every later call return immediately.
      secondary = null;
    }
  }

  @Override
  public void onError(Throwable e)
  {
    int targets = ((OutputConfig) this.primary).targets;
    // A cancellation is logged only at debug level when targets is 2; every other failure is
    // logged as a warning that includes the target description.
    if (targets == 2 && e instanceof CancellationException) {
      CameraLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
      return;
    }
    CameraLog.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: ".concat(TargetNames.describe(targets)), e);
  }

  @Override
  public int getWidth()
  {
    return ((SurfaceImageReader)this.primary).getWidth();
  }

  @Override
  public int getHeight()
  {
    return ((SurfaceImageReader)this.primary).getHeight();
  }

  @Override
  public FrameImage getCropRect()
  {
    // Passes through wrapImage, so a null crop image stays null, and a non-null one takes any
    // pending capture tag.
    return wrapImage(((SurfaceImageReader)this.primary).getCropRect());
  }

  @Override
  public void close()
  {
    ((SurfaceImageReader)this.primary).close();
  }

  /**
   * The processor is read from the holder on every call, so a change to the holder's value applies
   * to the next item.
   */
  @Override
  public void enqueueItem(Object item)
  {
    ((SurfaceProcessor)((Holder)this.secondary).value).onOutputSurface((SurfaceOutput)item);
  }

  @Override
  public int getFormat()
  {
    return ((SurfaceImageReader)this.primary).getFormat();
  }

  @Override
  public void stop()
  {
    ((SurfaceImageReader)this.primary).stop();
  }

  @Override
  public boolean recover(UnsatisfiedLinkError error, LibrarySource[] sources)
  {
    // This method either throws or returns false. It throws, with details added by secondary, only
    // when the base APK path no longer exists.
    String sourceDir = ((Context)this.primary).getApplicationInfo().sourceDir;
    if (!new File(sourceDir).exists())
    {
      StringBuilder builder = Helpers.builderOf("Base apk does not exist: ", sourceDir, ". ");
      ((ApkDiagnostics)this.secondary).appendDetails(builder);
      throw new LibraryLoadException(builder.toString(), error);
    }
    Log.w("soloader.recovery.CheckBaseApkExists", "Base apk exists: " + sourceDir);
    return false;
  }

  @Override
  public String getString(int index)
  {
    String str = ((StringTable)this.primary).strings.get(index);
    // getClass() on a null entry throws NullPointerException, so a missing string fails here
    // instead of being returned as null.
    str.getClass();
    return str;
  }

  @Override
  public Surface getSurface()
  {
    return ((SurfaceImageReader)this.primary).getSurface();
  }

  @Override
  public String getQualifiedName(int index)
  {
    Trio parts = resolvePath(index);
    List packageParts = (List) parts.first;
    // For package parts com and example and class parts Outer and Inner, the result is
    // com/example/Outer.Inner. With no package parts it is just Outer.Inner.
    String className = ListUtil.joinToString((List) parts.second, ".", null, null, null, 62);
    if (packageParts.isEmpty()) {
      return className;
    }
    return ListUtil.joinToString(packageParts, "/", null, null, null, 62) + "/" + className;
  }

  @Override
  public void setOutputCallback(ImageAvailableListener listener, Executor executor)
  {
    ((SurfaceImageReader)this.primary).setOutputCallback(new ListenerAdapter(this, 10, listener), executor);
  }

  @Override
  public long getTimestamp()
  {
    // The raw reading from the clock in secondary is passed through the mapper in primary. A null
    // mapped value throws NullPointerException when unboxed to long.
    return (Long)((LongMapper)this.primary).mapValue(((ClockSource)this.secondary).getTimestamp());
  }

  @Override
  public boolean isRepeated(int index)
  {
    // Returns the flag resolvePath sets when any entry on the parent chain has ordinal 2.
    return (Boolean)resolvePath(index).third;
  }

  @Override
  public int getFrameCount()
  {
    return ((SurfaceImageReader)this.primary).getFrameCount();
  }

  @Override
  public FrameImage getCroppedSurface()
  {
    // Like getCropRect, this goes through wrapImage and so may use up the pending tag.
    return wrapImage(((SurfaceImageReader)this.primary).getCroppedSurface());
  }

  @Override
  public long getTimestampNanos()
  {
    return (Long)((LongMapper)this.primary).mapValue(((ClockSource)this.secondary).getTimestampNanos());
  }

  @Override
  public void onFailure(HttpCall call, IOException exception)
  {
    // A canceled call resolves the promise with null instead of rejecting it. Any other failure is
    // logged and rejected, with HttpModule.TAG as the code.
    if (((RealHttpCall)call).canceled)
    {
      ((PromiseHandle)this.primary).resolve(null);
      return;
    }
    String tag = HttpModule.TAG;
    Log.e(tag, String.valueOf(exception.getMessage()));
    ((PromiseHandle)this.primary).reject(tag, exception.getMessage(), exception);
  }

  @Override
  public void onResponse(HttpCall call, HttpResponse response) throws IOException
  {
    Bundle bundle = new Bundle();
    ResponseBody body = response.body;
    HeaderHelper helper = (HeaderHelper)this.secondary;
    // The body is read into a string before response.close() runs, because the bundle needs that
    // text. A response with no body stores a null "body".
    bundle.putString("body", body != null ? body.string() : null);
    bundle.putInt("status", response.code);
    bundle.putBundle("headers", HeaderHelper.toBundle(helper, response.headers));
    response.close();
    ((PromiseHandle)this.primary).resolve(bundle);
  }

  /** Wraps an acquired image, attaching the pending capture tag once. */
  public SettableImage wrapImage(FrameImage image)
  {
    if (image == null) {
      return null;
    }
    Tags tags;
    // Without a pending tag source the image gets Tags.EMPTY.
    if (this.secondary == null) {
      tags = Tags.EMPTY;
    } else {
      CaptureTagSource source = (CaptureTagSource)this.secondary;
      // Only the first of the source's tag values is attached.
      Pair pair = new Pair<>(source.tagKey, source.tagValues.get(0));
      ArrayMap map = new ArrayMap<>();
      map.put(pair.first, pair.second);
      tags = new Tags(map);
    }
    // The slot is cleared on every call, so only the first image wrapped after a tag source is
    // stored gets the tag; later images get empty tags.
    this.secondary = null;
    // The size comes from the image itself, and only its timestamp is carried into the new image
    // info.
    return new SettableImage(image, new Size(image.getWidth(), image.getHeight()), new ImageInfoHolder(new FrameInfo(image.getImageInfo().getTimestamp(), null, tags)));
  }

  public InstanceFactory createObjectConstructor(TypeInfo typeInfo, boolean allowUnsafe)
  {
    Type type = typeInfo.type;
    Class rawType = typeInfo.rawType;
    // A creator registered for the exact type, or for its raw type, takes the DefaultFactory.fail
    // path. The remaining steps run in order: EnumSet and EnumMap, then a declared no-arg
    // constructor, then a default collection or map implementation, then the interface or abstract
    // error, and finally the unsafe allocation.
    Map creators = (Map) this.primary;
    Object creator = creators.get(type);
    InstanceFactory factory = null;
    if (creator == null) {
      if (creators.get(rawType) == null) {
        EnumCollectionFactory enumFactory;
        if (EnumSet.class.isAssignableFrom(rawType)) {
          enumFactory = new EnumCollectionFactory(type, 0);
        } else if (rawType == EnumMap.class) {
          enumFactory = new EnumCollectionFactory(type, 1);
        } else {
          enumFactory = null;
        }
        if (enumFactory != null) {
          return enumFactory;
        }
        FilterHelper.evaluate((List) this.secondary);
        InstanceFactory defaultFactory;
        resolved: {
          noDefault: {
            // Abstract classes, and interfaces whose modifiers include ABSTRACT, skip the
            // constructor lookup and go on to the collection and map rules.
            if (!Modifier.isAbstract(rawType.getModifiers())) {
              Constructor declaredConstructor;
              try {
                declaredConstructor = rawType.getDeclaredConstructor();
              } catch (NoSuchMethodException e) {
                // A class without a no-arg constructor leaves defaultFactory null and also goes on
                // to the collection and map rules.
                break noDefault;
              }
              String failure;
              try {
                declaredConstructor.setAccessible(true);
                failure = null;
              } catch (Exception e) {
                // An accessibility failure is not thrown here. Its message is returned inside a
                // FailingFactory, so the error appears only when that factory is used.
                failure = "Failed making constructor '" + Reflection.describe(declaredConstructor)
                        + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                        + e.getMessage() + Reflection.troubleshootingNote(e);
              }
              if (failure != null) {
                defaultFactory = new FailingFactory(failure, false);
                break resolved;
              }
              defaultFactory = new ConstructorFactory(declaredConstructor, 0);
              break resolved;
            }
          }
          defaultFactory = null;
        }
        if (defaultFactory != null) {
          return defaultFactory;
        }
        found: {
          // Each check asks whether the requested type can hold the candidate implementation. List
          // gets DefaultFactory(25) through ArrayList, Set gets 28 through LinkedHashSet, and
          // SortedSet gets 29 through TreeSet. Queue fails the first three and gets Factory(0)
          // through ArrayDeque.
          if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
              factory = new DefaultFactory(25);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
              factory = new DefaultFactory(28);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
              factory = new DefaultFactory(29);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
              factory = new Factory(0);
            }
          } else if (Map.class.isAssignableFrom(rawType)) {
            notStringKeyed: {
              // The string-keyed map is used for a raw type, or when the first type argument is
              // String. Map<String, X> gets Factory(1), while Map<Integer, X> falls through to the
              // checks below and gets Factory(2) through LinkedHashMap.
              if (rawType.isAssignableFrom(StringKeyMap.class)) {
                if (type instanceof ParameterizedType) {
                  Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                  if (actualTypeArguments.length == 0 || Types.getRawType(actualTypeArguments[0]) != String.class) {
                    break notStringKeyed;
                  }
                }
                factory = new Factory(1);
                break found;
              }
            }
            if (rawType.isAssignableFrom(LinkedHashMap.class)) {
              factory = new Factory(2);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
              factory = new Factory(3);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
              factory = new DefaultFactory(26);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
              factory = new DefaultFactory(27);
            }
          }
        }
        if (factory != null) {
          return factory;
        }
        String error = getInstantiationError(rawType);
        if (error != null) {
          return new FailingFactory(error, false);
        }
        // Reached by a concrete class that has no no-arg constructor and matches no collection or
        // map rule; only allowUnsafe lets it through to UnsafeFactory.
        if (!allowUnsafe) {
          String message = "Unable to create instance of " + rawType
                  + "; Register an InstanceCreator or a TypeAdapter for this type.";
          return new FailingFactory(message, false);
        }
        return new UnsafeFactory(rawType);
      }
      DefaultFactory.fail();
      return null;
    }
    DefaultFactory.fail();
    return null;
  }

  public File getDataFile()
  {
    // The file is built lazily under this instance's lock and then cached in primary, so the
    // persistence key is read once. The name has the form PersistedInstallation.<key>.json inside
    // the app's files directory.
    if (this.primary == null) {
      synchronized (this) {
        if (this.primary == null) {
          AppHandle app = (AppHandle) this.secondary;
          app.checkNotDeleted();
          File filesDir = app.applicationContext.getFilesDir();
          String name = "PersistedInstallation." + app.getPersistenceKey() + ".json";
          this.primary = new File(filesDir, name);
        }
      }
    }
    return (File) this.primary;
  }

  public void persistInstallation(InstallationEntry entry)
  {
    try {
      JSONObject json = new JSONObject();
      json.put("Fid", entry.fid);
      // The status is stored as an ordinal, and readPersistedInstallation turns that number back
      // into a status.
      json.put("Status", Helpers.ordinalOf(entry.registrationStatus));
      json.put("AuthToken", entry.authToken);
      json.put("RefreshToken", entry.refreshToken);
      json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
      json.put("ExpiresInSecs", entry.expiresInSecs);
      json.put("FisError", entry.fisError);
      AppHandle app = (AppHandle) this.secondary;
      app.checkNotDeleted();
      // The JSON goes to a temp file in the same directory and is then renamed over the data file,
      // so a reader sees either the old file or the new one. Any error is ignored and the previous
      // file is left in place; a temp file that could not be written is closed and removed.
      File file = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());
      FileOutputStream stream = new FileOutputStream(file);
      try {
        // Written as UTF-8 bytes, which is the charset the reader decodes with on Android.
        stream.write(json.toString().getBytes("UTF-8"));
      } catch (IOException e) {
        file.delete();
        throw e;
      } finally {
        stream.close();
      }
      // The rename target comes from getDataFile, so the reader and writer always use the same
      // file name.
      if (!file.renameTo(getDataFile())) {
        throw new IOException("unable to rename the tmpfile to PersistedInstallation");
      }
    } catch (JSONException | IOException e) {}
  }

  @Override
  public String toString()
  {
    switch (this.kind) {
      case 10:
        // Only kind 10 prints the map held in primary; every other kind uses the default Object
        // text.
        return ((Map) this.primary).toString();
      default:
        return super.toString();
    }
  }

  public void moveToBeforeCreate(ReactContext context)
  {
    ReactHostHandle host = (ReactHostHandle) this.primary;
    if (context != null) {
      // Ordinal 1 only destroys the context, ordinal 2 pauses it before destroying it, and any
      // other state does nothing. Each step is logged through the host first.
      int ordinal = ((LifecycleState) this.secondary).ordinal();
      if (ordinal != 1) {
        if (ordinal == 2) {
          host.log("ReactContext.onHostPause()", null);
          context.onHostPause();
          host.log("ReactContext.onHostDestroy()", null);
          context.onHostDestroy();
        }
      } else {
        host.log("ReactContext.onHostDestroy()", null);
        context.onHostDestroy();
      }
    }
    // The state is reset even when context is null, so later calls start again from BEFORE_CREATE.
    this.secondary = LifecycleState.BEFORE_CREATE;
  }

  public Unit openCamera(String cameraId, CameraDevice.StateCallback callback) throws CameraAccessException
  {
    CameraThreads threads = (CameraThreads) this.secondary;
    CameraManager manager = (CameraManager) ((Provider) this.primary).get();
    String section = CameraIds.format(cameraId) + "#openCamera";
    try {
      // The trace section is named after the formatted camera id. It is ended in the finally
      // block, so it is closed even when openCamera throws CameraAccessException.
      Trace.beginSection(section);
      // The CameraManager overload that takes an Executor exists only from API 28 (P). Older
      // versions get the Handler overload with the thread's handler.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Executor executor = (Executor) threads.executorLazy.getValue();
        manager.openCamera(cameraId, executor, callback);
      } else {
        manager.openCamera(cameraId, callback, threads.getHandler());
      }
    } finally {
      Trace.endSection();
    }
    return Unit.INSTANCE;
  }

  public void performRestore(Bundle bundle)
  {
    SavedStateImpl state = (SavedStateImpl) this.primary;
    StateOwner owner = state.owner;
    // Attaching runs before the lifecycle check, so it happens even when the restore is then
    // rejected.
    if (!state.attached) {
      state.performAttach();
    }
    // A restore is allowed only before the owner reaches STARTED, and only once. A second call
    // hits the already-restored error, and a call at STARTED or later is reported with the owner's
    // current state.
    if (((LifecycleRegistryImpl) owner.getLifecycle()).state.compareTo(LifecycleStage.STARTED) < 0) {
      if (!state.restored) {
        // Only the bundle nested under this key is kept; a null or key-less bundle leaves
        // restoredState null.
        state.restoredState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
                ? BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle) : null;
        state.restored = true;
        return;
      }
      Errors.illegalState("SavedStateRegistry was already restored.");
      return;
    }
    StateErrors.fail("performRestore cannot be called when owner is ", ((LifecycleRegistryImpl) owner.getLifecycle()).state);
  }

  public void performSave(Bundle bundle)
  {
    SavedStateImpl state = (SavedStateImpl) this.primary;
    // The new bundle starts with the restored state not yet handed out. Each provider's fresh
    // state is then stored on top of it and replaces any entry with the same key.
    Bundle saved = Bundles.bundleOf(new kotlin.Pair[0]);
    Bundle restoredState = state.restoredState;
    if (restoredState != null) {
      saved.putAll(restoredState);
    }
    // Providers are read under the state's lock, so the map cannot change while it is being
    // iterated.
    synchronized (state.lock) {
      for (Map.Entry entry : (Set<Map.Entry>) state.providers.entrySet()) {
        String key = (String) entry.getKey();
        Bundle providerState = ((SavedStateProvider) entry.getValue()).saveState();
        saved.putBundle(key, providerState);
      }
    }
    // Nothing is added when there is no state, which leaves the caller's bundle unchanged.
    if (!saved.isEmpty()) {
      bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", saved);
    }
  }

  public PendingResult processIntent(Intent intent)
  {
    String rawData = intent.getStringExtra("gcm.rawData64");
    boolean foreground = false;
    if (rawData != null) {
      // The base64 payload is replaced by its decoded bytes under rawData, so later code sees a
      // byte array and no encoded copy.
      intent.putExtra("rawData", Base64.decode(rawData, Base64.DEFAULT));
      intent.removeExtra("gcm.rawData64");
    }
    Context context = (Context) this.primary;
    TaskExecutor executor = (TaskExecutor) this.secondary;
    // Binding is used only when both the platform version and the app's target SDK are at least O
    // (26), and the intent is not a foreground broadcast.
    boolean useBinding = PlatformVersion.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O;
    if ((intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0) {
      foreground = true;
    }
    if (useBinding && !foreground) {
      return bindService(context, intent, foreground);
    }
    // Any other intent is first started through a service call on the executor. The continuation
    // then receives the original context, intent and foreground flag.
    return ResultUtil.call(new ServiceCall(context, 1, intent), executor).thenCompose(executor, new FallbackContinuation(context, intent, foreground));
  }

  public void invokeOnce(Event event)
  {
    // compareAndSet lets only one caller change false to true, so even concurrent calls deliver at
    // most one event.
    if (((AtomicBoolean) this.secondary).compareAndSet(false, true)) {
      ((EventHandler) this.primary).invoke(event);
    }
  }
}
