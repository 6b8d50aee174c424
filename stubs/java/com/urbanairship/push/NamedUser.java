// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): the named user,
// its id and its tag groups. There is no server: updateNamedUser takes the id and tags edited so
// far as the ones in force.
package com.urbanairship.push;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NamedUser {

    private String id;
    private final Map<String, Set<String>> pendingTags = new HashMap<>();
    private final Map<String, Set<String>> tags = new HashMap<>();
    private String updatedId;

    public synchronized String getId() {
        return id;
    }

    public synchronized void setId(String id) {
        this.id = id;
    }

    public TagGroupsEditor editTagGroups() {
        return new TagGroupsEditor();
    }

    public synchronized void updateNamedUser() {
        updatedId = id;
        tags.putAll(pendingTags);
        pendingTags.clear();
    }

    /** The id and tags in force since the last update. */
    public synchronized String getUpdatedId() {
        return updatedId;
    }

    public synchronized Map<String, Set<String>> getTags() {
        return Collections.unmodifiableMap(new HashMap<>(tags));
    }

    public class TagGroupsEditor {
        private final Map<String, Set<String>> edits = new HashMap<>();

        /** Replaces the tags of the group. */
        public TagGroupsEditor setTags(String group, Set<String> groupTags) {
            edits.put(group, new HashSet<>(groupTags));
            return this;
        }

        public void apply() {
            synchronized (NamedUser.this) {
                pendingTags.putAll(edits);
            }
        }
    }
}
