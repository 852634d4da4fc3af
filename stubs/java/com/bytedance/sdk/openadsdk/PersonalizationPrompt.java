// Stand-in for the Pangle ad SDK's PersonalizationPrompt (not the real SDK): carries nothing.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
