package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The quirks that apply to this device, each under its class; an absent quirk does not apply. */
public final class DeviceQuirks {

  public static final Map<Class, Object> quirks = new ConcurrentHashMap<>();
}
