/*
 * Contract for obtaining an icon factory or a text factory, selected either by a numeric policy
 * type or by a policy name.
 */
package com.milarix.launcherframework.factory.policy;

import com.milarix.launcherframework.factory.LFAbsAppIconFactory;
import com.milarix.launcherframework.factory.LFTextFactory;

public interface ILFFactoryPolicy {
    LFAbsAppIconFactory makeIconFactory(int policyType);
    LFAbsAppIconFactory makeIconFactory(String policyName);
    LFTextFactory makeTextFactory(int policyType);
    LFTextFactory makeTextFactory(String policyName);
}
