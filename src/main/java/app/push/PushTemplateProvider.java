/*
 * Gives access to push templates, keyed by String in a map.
 */
package app.push;

import com.tormebex.nsdk.push.template.PushTemplate;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface PushTemplateProvider {

    @NotNull
    public Map<String, PushTemplate> getPushTemplates();
}
