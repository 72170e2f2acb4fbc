/*
 * Runs as a scheduled task after version information arrives. It compares the server's major,
 * minor and patch numbers with the client version string, which must split into at least three
 * numeric parts. It stores the target version, calls SessionFlags.requireUpgrade when the server's
 * major is higher, or its minor is higher at an equal major. It throws an optional-upgrade
 * VersionException when only the patch is higher; otherwise it marks the flags shown. It then
 * syncs and updates the ServerClock offset and passes that offset to Logger.
 */
package app.core;

import android.content.Context;

import java.util.Locale;

import strings.LookupStrings;
import upgrade.VersionException;
import version.VersionInfo;

public class VersionCheckTask implements n8.a_2 {
        public final AppInitializer.VersionInfoConsumer owner;
        public final VersionInfo versionInfo;

        public VersionCheckTask(AppInitializer.VersionInfoConsumer consumer, VersionInfo chk) {
            owner = consumer;
            versionInfo = chk;
        }

        @Override
        public void run() {
            if (Integer.parseInt("") == 0) {
                Context context = AppInitializer.getContext(owner.getInitializer());
                String LV = "";
                // If target version is > client version
                int major = versionInfo.getMajor();
                int minor;
                int patch;
                int base;
                String ls;
                int n;
                if (Integer.parseInt("") != 0) {
                    ls = null;
                    n = 0;
                    major = 1;
                    minor = 1;
                    patch = 1;
                    base = 0;
                } else {
                    minor = versionInfo.getMinor();
                    ls = "";
                    n = 13;
                    patch = versionInfo.getPatch();
                    base = -22;
                }
                String clientLS = LookupStrings.resolve(ls, base - n);
                String[] LS = clientLS.split(LookupStrings.lookup(136, LV));
                // With fewer than three parts the client version can't be compared, so the check
                // fails with a version-check error instead of an index error.
                if (LS.length < 3) {
                    LookupStrings.warn(g9.c_2.x(94, LV), clientLS);
                    throw new VersionException(
                            VersionException.Reason.VERSION_CHECK_ERROR,
                            context.getString(StringIds.sp__version_check_error),
                            versionInfo);
                }
                // A non-numeric part makes parseInt throw NumberFormatException, which ends run
                // before the clock is synced.
                int majorClient = Integer.parseInt(LS[0]);
                int minorClient = Integer.parseInt(LS[1]);
                int patchClient = Integer.parseInt(LS[2]);

                String targetVersionStr = String.valueOf(versionInfo.getTargetVersion());
                SecurePrefs.put(context, LookupStrings.resolve(LV, 248), targetVersionStr);

                String currentVersion = String.format(Locale.ENGLISH, LookupStrings.resolve(LV, 248),
                        major, minor, patch);
                // Example: server 2.0.0 against client 1.9.9 takes this branch; server 1.3.0
                // against client 1.2.9 takes the minor branch below.
                if (major > majorClient) {
                    SessionFlags.requireUpgrade(context, currentVersion, versionInfo);
                }

                if (major == majorClient && minor > minorClient) {
                    SessionFlags.requireUpgrade(context, currentVersion, versionInfo);
                }

                // If minor versions are equal, check patch as well
                if (major == majorClient && minor == minorClient && patch > patchClient) {
                    // Example: server 1.2.4 against client 1.2.3 ends up here. The throw skips
                    // markShown and the clock updates below.
                    VersionException optionalUpgrade =
                            new VersionException(
                                    VersionException.Reason.UPGRADE_OPTIONAL,
                                    context.getString(StringIds.sp__sdk_needs_update),
                                    versionInfo);
                    LookupStrings.error(optionalUpgrade, g9.c_2.x(3233, LV));
                    throw optionalUpgrade;
                }

                // Also reached after requireUpgrade, because those branches do not return.
                SessionFlags.markShown(context);
            }

            // The clock offset is synced and updated only when the version check above did not
            // throw.
            ServerClock.getInstance(AppInitializer.getContext(owner.getInitializer())).syncOffset(versionInfo);

            ServerClock.getInstance(AppInitializer.getContext(owner.getInitializer())).updateOffset(versionInfo);
            Logger.setClockOffset(ServerClock.getInstance(AppInitializer.getContext(owner.getInitializer())).getOffset());
        }
    }
