// Stand-in for Google Play Games (not served on Maven Central): leaderboards kept in memory, the
// best score per board id; the leaderboards intent carries them as extras.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    private Games() {
    }

    public static final class Leaderboards {
        public static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARDS";

        private static final Map<String, Long> best = new HashMap<String, Long>();

        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long old = best.get(leaderboardId);
            // A higher score always wins here; on the service a board may rank lower scores
            // better.
            if (old == null || score > old) {
                best.put(leaderboardId, score);
            }
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            Intent intent = new Intent(ACTION_VIEW);
            for (Map.Entry<String, Long> entry : best.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue().longValue());
            }
            return intent;
        }
    }
}
