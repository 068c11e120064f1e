// Replacement for ARouter's ARouter (not served here): only the members this app calls, plus
// register(path, class). Routing is real: a registry maps route paths to classes. init() fills it
// from every "META-INF/arouter-routes.txt" on the class path (lines "path className", written at
// build time from the @Route classes); register() adds entries directly.
// inject(target) runs the "<target class>$$ARouter$$Autowired" ISyringe if one exists, otherwise
// fills the target's @Autowired fields from its intent extras / fragment arguments.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class ARouter {

    /** Class-path resource listing the routes, one "path className" per line. */
    public static final String ROUTES_RESOURCE = "META-INF/arouter-routes.txt";

    private static final String TAG = "ARouter";
    private static final String SYRINGE_SUFFIX = "$$ARouter$$Autowired";
    private static final ARouter INSTANCE = new ARouter();

    private static final Map<String, Class<?>> routes = new ConcurrentHashMap<>();
    private static volatile Application application;

    private final Map<Class<?>, Object> providers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Optional<ISyringe>> syringes = new ConcurrentHashMap<>();

    private ARouter() {
    }

    public static synchronized void init(Application app) {
        application = app;
        ClassLoader loader = app.getClassLoader() != null ? app.getClassLoader() : ARouter.class.getClassLoader();
        loadRoutes(loader);
    }

    /**
     * Here getInstance works before init has run, unlike ARouter, which throws an InitException
     * until init has been called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Adds (or replaces) the class a route path leads to. */
    public static void register(String path, Class<?> cls) {
        routes.put(path, cls);
    }

    private static void loadRoutes(ClassLoader loader) {
        Enumeration<URL> files;
        try {
            files = loader.getResources(ROUTES_RESOURCE);
        } catch (IOException e) {
            Log.w(TAG, "cannot list " + ROUTES_RESOURCE, e);
            return;
        }
        while (files.hasMoreElements()) {
            URL url = files.nextElement();
            try (InputStream in = url.openStream();
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] parts = line.split("\\s+");
                    if (parts.length < 2) {
                        Log.w(TAG, "bad route line in " + url + ": " + line);
                        continue;
                    }
                    try {
                        register(parts[0], Class.forName(parts[1], false, loader));
                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "route " + parts[0] + ": class not found " + parts[1]);
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + url, e);
            }
        }
    }

    public Postcard build(String path) {
        // An empty or null path throws an IllegalArgumentException in this stub, whereas ARouter
        // throws its own HandlerException.
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("ARouter: route path is empty");
        }
        return new Postcard(path);
    }

    /**
     * Starts the activity routed by the postcard's path (for a result when requestCode >= 0 and the
     * context is an Activity), or returns the service when the path routes to an IProvider.
     * An unknown path is logged and gives null.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        // No interceptors run here, so every postcard goes straight to its target; ARouter first
        // passes postcards that are not on the green channel through its InterceptorService.
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "no route for path " + postcard.getPath());
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return provider(target);
        }
        // A route to a Fragment class throws here, whereas ARouter creates a new instance of the
        // fragment, sets the postcard's extras as its arguments, and returns it.
        if (!Activity.class.isAssignableFrom(target)) {
            throw new IllegalStateException("route " + postcard.getPath() + " leads to " + target.getName()
                    + ", which is not an Activity");
        }
        Context from = context != null ? context : application;
        if (from == null) {
            throw new IllegalStateException("ARouter.init(application) has not been called");
        }
        Intent intent = new Intent(from, target);
        intent.putExtras(postcard.getExtras());
        intent.addFlags(postcard.getFlags());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = () -> {
            if (requestCode >= 0 && from instanceof Activity) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
            int enter = postcard.getEnterAnim();
            int exit = postcard.getExitAnim();
            if (from instanceof Activity && (enter != -1 || exit != -1)) {
                ((Activity) from).overridePendingTransition(enter == -1 ? 0 : enter, exit == -1 ? 0 : exit);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }

    /**
     * The service implementing {@code service}: a routed IProvider class implementing it, else the
     * class itself when concrete, else (for SerializationService) a Gson-based default; null if none.
     * Instances are created once and init'ed with the application context.
     */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        // Here the service is found by scanning every routed class for one that is assignable to
        // the requested type. ARouter instead looks the service up in the provider index built
        // from its generated classes.
        for (Class<?> c : routes.values()) {
            if (service.isAssignableFrom(c) && isConcrete(c)) {
                return (T) provider(c);
            }
        }
        if (IProvider.class.isAssignableFrom(service) && isConcrete(service)) {
            return (T) provider(service);
        }
        if (service == SerializationService.class) {
            return (T) provider(GsonSerializationService.class);
        }
        return null;
    }

    private static boolean isConcrete(Class<?> c) {
        return !c.isInterface() && !Modifier.isAbstract(c.getModifiers());
    }

    private Object provider(Class<?> cls) {
        Object existing = providers.get(cls);
        if (existing != null) {
            return existing;
        }
        // Created outside any map lock: a provider's init may itself ask ARouter for services.
        Object instance = newInstance(cls);
        existing = providers.putIfAbsent(cls, instance);
        if (existing != null) {
            return existing;
        }
        if (instance instanceof IProvider) {
            ((IProvider) instance).init(application);
        }
        return instance;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }

    // ---- injection ----

    public void inject(Object target) {
        ISyringe syringe = syringes.computeIfAbsent(target.getClass(), ARouter::findSyringe).orElse(null);
        if (syringe != null) {
            syringe.inject(target);
        } else {
            // Without a generated syringe, ARouter's own injection leaves the target unchanged.
            // This stub fills the @Autowired fields by reflection instead, and converts a String
            // extra into the field's type through the SerializationService.
            injectAutowiredFields(target);
        }
    }

    private static Optional<ISyringe> findSyringe(Class<?> targetClass) {
        try {
            Class<?> c = Class.forName(targetClass.getName() + SYRINGE_SUFFIX, true, targetClass.getClassLoader());
            return Optional.of((ISyringe) newInstance(c));
        } catch (ClassNotFoundException e) {
            return Optional.empty();
        }
    }

    /** Fallback for targets without a syringe class: @Autowired fields from extras/arguments. */
    private void injectAutowiredFields(Object target) {
        Bundle source = null;
        if (target instanceof Activity) {
            Intent intent = ((Activity) target).getIntent();
            source = intent != null ? intent.getExtras() : null;
        } else if (target instanceof androidx.fragment.app.Fragment) {
            source = ((androidx.fragment.app.Fragment) target).getArguments();
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String key = autowired.name().isEmpty() ? field.getName() : autowired.name();
                try {
                    if (source != null && source.containsKey(key)) {
                        @SuppressWarnings("deprecation")
                        Object value = source.get(key);
                        Class<?> type = boxed(field.getType());
                        if (value == null || type.isInstance(value)) {
                            if (value != null || !field.getType().isPrimitive()) {
                                field.set(target, value);
                            }
                        } else if (value instanceof String) {
                            SerializationService json = navigation(SerializationService.class);
                            field.set(target, json.parseObject((String) value, field.getGenericType()));
                        } else {
                            Log.w(TAG, "extra '" + key + "' is a " + value.getClass().getName()
                                    + ", not fitting field " + c.getName() + "." + field.getName());
                        }
                    }
                    if (autowired.required() && !field.getType().isPrimitive() && field.get(target) == null) {
                        throw new IllegalStateException("required field " + c.getName() + "."
                                + field.getName() + " got no value for '" + key + "'");
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
