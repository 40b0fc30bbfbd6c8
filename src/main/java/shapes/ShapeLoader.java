/*
 * Turns a text description of image effects into an EffectConfig and caches both the result and
 * the parsed tokens. buildEffect splits commands on commas and each part on spaces. It maps the
 * first token to an effect class and feeds the other tokens into that effect's fields and shader
 * uniforms. When there is more than one part, it wraps the effects in an EffectGroup. The result
 * stays in effect until it is nulled or marked not valid. tokenCache is keyed by the part text
 * itself and is never cleared here.
 */
package shapes;

import android.graphics.BitmapFactory;
import android.graphics.PointF;

import blendeffects.AlphaBlendEffect;
import blendeffects.BlendEffect;

import blureffects.BlurEffect;
import blureffects.BlurSizeSetter;

import coloreffects.AdjustEffect;
import coloreffects.ChannelCurvesEffect;
import coloreffects.GrayscaleEffect;
import coloreffects.ModeAmountEffect;
import coloreffects.TexelOffsetEffect;

import effectcore.BitmapEffect;
import effectcore.EffectConfig;
import effectcore.EffectGroup;
import effectcore.FloatArrayUniformSetter;
import effectcore.IntUniformSetter;

import effects.CurveEffect;
import effects.HazeEffect;
import effects.IntLevelEffect;
import effects.IntensityEffect;
import effects.SamplingGroupEffect;
import effects.StepEffect;
import effects.ToonEffect;
import effects.ToonGroupEffect;
import effects.VignetteEffect;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import photo.imageloader.AssetUtils;

/**
 * Builds an effect from a comma-separated list of space-separated commands and caches it.
 */
public final class ShapeLoader extends FilterItem {

    /**
     * Effect built from {@link #commands}.
     */
    public EffectConfig effect;

    /**
     * Comma-separated effect commands.
     */
    public String commands;

    /**
     * Folder under {@link AssetUtils#rootPath} that bitmap files are loaded from.
     */
    public String assetFolder;

    /**
     * Split once from commands on the first rebuild and reused afterwards, even if commands
     * changes later.
     */
    public String[] commandParts;

    /**
     * Maps each raw comma part, spaces included, to its non-empty tokens. " H 90" and "H 90" are
     * cached separately, and the map grows with each distinct part seen.
     */
    public final HashMap<String, ArrayList<String>> tokenCache = new HashMap<>();

    /**
     * Returns the cached effect unless it is null or not valid, in which case it is rebuilt. Null
     * or empty commands gives a plain EffectConfig. Every comma part yields exactly one effect,
     * and commands match case-insensitively. A bad numeric argument is logged and the effect keeps
     * its defaults. For example, "H 90, S 0.5" becomes an EffectGroup of an AdjustEffect and a
     * ModeAmountEffect.
     */
    @SuppressWarnings("ConstantConditions") public final EffectConfig buildEffect() {
        // A valid cached effect is returned as is. A rebuild creates new effect objects rather
        // than updating the old ones.
        if (effect == null || !effect.valid) {
            if (commands != null && commands.length() >= 1) {
                if (commandParts == null) {
                    // String.split drops trailing empty strings but keeps leading ones. "H 90,,"
                    // yields one part, ",H 90" yields an empty first part that becomes a plain
                    // EffectConfig, and "," alone yields no parts.
                    commandParts = commands.split(",");
                }
                EffectConfig partEffect = null;

                ArrayList<EffectConfig> effects = new ArrayList<>();
                if (commandParts != null) {
                    for (String part : commandParts) {
                        ArrayList<String> args = tokenCache.get(part);

                        if (args == null) {
                            // The split is on single spaces, so runs of spaces make empty tokens,
                            // which the loop below drops. "S  0.5" gives S and 0.5. Tabs are not
                            // separators.
                            final String[] tokens = part.trim().split("\\ ");

                            args = new ArrayList<>();
                            if (tokens != null && tokens.length > 0) {
                                for (String parameter : tokens) {
                                    parameter = parameter.trim();

                                    if (parameter.length() > 0) {
                                        args.add(parameter);
                                    }
                                }
                            }

                            tokenCache.put(part, args);
                        }

                        // A part made only of spaces has no tokens and becomes a plain
                        // EffectConfig, which keeps one effect per part.
                        if (args.size() > 0) {
                            final String command = args.get(0);

                            // Each test compares the whole first token ignoring case, so "h 90"
                            // matches H, while "H90" matches nothing and falls to the final else.
                            if (command.equalsIgnoreCase("H")) {
                                AdjustEffect loadedEffect = new AdjustEffect(0);
                                partEffect = loadedEffect;
                                try {
                                    // The field value keeps the raw degrees, while the uniform
                                    // gets the remainder modulo 360 in radians. "H 450" stores 450
                                    // and sends about 1.5708. The float remainder keeps the sign,
                                    // so "H -90" sends about -1.5708.
                                    if (args.size() > 1) {
                                        // Degrees to radians.
                                        loadedEffect.setFloat(
                                                (loadedEffect.value = Float.parseFloat(args.get(1))) % 360.0f * 3.1415927f / 180.0f,
                                                loadedEffect.valueLocation
                                        );
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("S")) {
                                // S and M both build a ModeAmountEffect, with constructor
                                // arguments 1 and 0. S reads only an amount.
                                ModeAmountEffect loadedEffect = new ModeAmountEffect(1);

                                partEffect = loadedEffect;
                                try {
                                    if (args.size() > 1) {
                                        loadedEffect.setAmount(Float.parseFloat(args.get(1)));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("E")) {
                                IntensityEffect loadedEffect = new IntensityEffect();
                                partEffect = loadedEffect;

                                try {
                                    // A non-numeric intensity is logged, and the effect keeps its
                                    // default intensity.
                                    if (args.size() > 1) {
                                        loadedEffect.setIntensity(Float.parseFloat(args.get(1)));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("Sk")) {
                                SamplingGroupEffect loadedEffect = new SamplingGroupEffect();
                                partEffect = loadedEffect;

                                try {
                                    if (args.size() > 1) {
                                        // The line size is divided by whatever output size the new
                                        // effect holds at this point. A value of 2 with
                                        // outputWidth 1000 gives texelWidth 0.002.
                                        final float value = loadedEffect.sampling.lineSize = Float.parseFloat(args.get(1));

                                        final TexelOffsetEffect sampling = loadedEffect.sampling;
                                        sampling.texelWidth = value / sampling.outputWidth;
                                        sampling.texelHeight = value / sampling.outputHeight;
                                        sampling.setFloat(sampling.texelWidth, sampling.texelWidthLocation);
                                        sampling.setFloat(sampling.texelHeight, sampling.texelHeightLocation);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("K")) {
                                IntLevelEffect loadedEffect = new IntLevelEffect();
                                partEffect = loadedEffect;
                                try {
                                    if (args.size() > 1) {
                                        // Integer.parseInt rejects decimals, so "K 2.5" throws, is
                                        // logged, and level and its uniform keep their defaults.
                                        loadedEffect.level = Integer.parseInt(args.get(1));
                                        loadedEffect.runOnDraw(new IntUniformSetter(loadedEffect.levelLocation, loadedEffect.level));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("D")) {
                                // The step is parsed before the effect is built and passed to its
                                // constructor, so a missing or bad value yields StepEffect(1).
                                int step = 1;

                                try {
                                    if (args.size() > 1) {
                                        step = Integer.parseInt(args.get(1));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                partEffect = new StepEffect(step);
                            } else if (command.equalsIgnoreCase("St")) {
                                ToonGroupEffect loadedEffect = new ToonGroupEffect();
                                partEffect = loadedEffect;
                                final ToonEffect toon = loadedEffect.toon;
                                // Up to five positional arguments: threshold, quantization levels,
                                // blur size, texel width and texel height. Each has its own try,
                                // so a bad one skips only itself: "St 0.2 x 1.5" sets threshold
                                // 0.2 and blur size 1.5 and leaves the quantization levels alone.
                                if (args.size() > 1) {
                                    try {
                                        toon.threshold = Float.parseFloat(args.get(1));
                                        toon.setFloat(toon.threshold, toon.thresholdLocation);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    if (args.size() > 2) {
                                        try {
                                            toon.quantizationLevels = Float.parseFloat(args.get(2));
                                            toon.setFloat(toon.quantizationLevels, toon.quantizationLevelsLocation);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    if (args.size() > 3) {
                                        try {
                                            final float blurSize = Float.parseFloat(args.get(3));
                                            final BlurEffect blur = loadedEffect.blur;
                                            blur.blurSize = blurSize;
                                            blur.runOnDraw(new BlurSizeSetter(blur));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    if (args.size() > 4) {
                                        try {
                                            final float texelWidth = Float.parseFloat(args.get(4));
                                            // Either texel argument alone sets overrideTexelSize,
                                            // and the other texel dimension keeps its default.
                                            toon.overrideTexelSize = true;
                                            toon.texelWidth = texelWidth;
                                            toon.setFloat(texelWidth, toon.texelWidthLocation);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    if (args.size() > 5) {
                                        try {
                                            final float texelHeight = Float.parseFloat(args.get(5));
                                            toon.overrideTexelSize = true;
                                            toon.texelHeight = texelHeight;
                                            toon.setFloat(texelHeight, toon.texelHeightLocation);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            } else if (command.equalsIgnoreCase("Ha")) {
                                HazeEffect loadedEffect = new HazeEffect();
                                partEffect = loadedEffect;
                                // Distance and slope are parsed in separate tries, so a bad
                                // distance still lets a valid slope through.
                                if (args.size() > 1) {
                                    try {
                                        loadedEffect.setFloat(
                                                loadedEffect.distance = Float.parseFloat(args.get(1)),
                                                loadedEffect.distanceLocation
                                        );
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // The slope is only read when a distance is also given; partEffect
                                    // is loadedEffect here.
                                    if (args.size() > 2) {
                                        try {
                                            final float colorRamp = Float.parseFloat(args.get(2));
                                            // Unlike the distance, the slope goes only to the
                                            // uniform at slopeLocation and is not kept in a field.
                                            partEffect.setFloat(colorRamp, loadedEffect.slopeLocation);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            } else if (command.equalsIgnoreCase("Sat")) {
                                // Sat and O send the raw value to the uniform without the modulo
                                // and radian conversion that H applies, even though all three use
                                // AdjustEffect.
                                AdjustEffect loadedEffect = new AdjustEffect(2);

                                partEffect = loadedEffect;

                                try {
                                    if (args.size() > 1) {
                                        loadedEffect.setFloat(
                                                loadedEffect.value = Float.parseFloat(args.get(1)),
                                                loadedEffect.valueLocation
                                        );
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("M")) {
                                ModeAmountEffect loadedEffect = new ModeAmountEffect(0);
                                partEffect = loadedEffect;

                                try {
                                    if (args.size() > 1) {
                                        loadedEffect.setAmount(Float.parseFloat(args.get(1)));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                try {
                                    // The second try needs all three of x, y and radius. "M 0.5
                                    // 0.3" sets the amount, then args.get(3) throws, so the try is
                                    // logged and no point uniform is queued.
                                    if (args.size() > 2) {
                                        final float x0 = Float.parseFloat(args.get(2));
                                        final float y0 = Float.parseFloat(args.get(3));
                                        final float radius = Float.parseFloat(args.get(4));

                                        partEffect.runOnDraw(
                                                new FloatArrayUniformSetter(
                                                        loadedEffect.paramsLocation,
                                                        new float[]{
                                                                x0, y0, radius
                                                        }
                                                )
                                        );
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("V")) {
                                // Defaults are center (0.5, 0.5), color all zeros, radius 0.25 and
                                // trans 0.75. Everything is parsed in one try, so values parsed
                                // before the first bad or missing token stay. "V 0.4 0.6 1 0" sets
                                // the center, color[0]=1 and color[1]=0, then fails at index 5,
                                // leaving color[2], radius and trans at their defaults.
                                PointF center = new PointF(0.5f, 0.5f);
                                float[] color = new float[3];
                                float radius = 0.25f;
                                float trans = .75f;

                                try {
                                    if (args.size() > 1) {
                                        center = new PointF(Float.parseFloat(args.get(1)), Float.parseFloat(args.get(2)));
                                    }

                                    if (args.size() > 3) {
                                        color[0] = Float.parseFloat(args.get(3));
                                        color[1] = Float.parseFloat(args.get(4));
                                        color[2] = Float.parseFloat(args.get(5));
                                    }

                                    if (args.size() > 6) {
                                        radius = Float.parseFloat(args.get(6));
                                    }

                                    if (args.size() > 7) {
                                        trans = Float.parseFloat(args.get(7));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                partEffect = new VignetteEffect(center, color, radius, trans);
                            } else if (command.equalsIgnoreCase("O")) {
                                AdjustEffect loadedEffect = new AdjustEffect(1);

                                partEffect = loadedEffect;
                                try {
                                    if (args.size() > 1) {
                                        loadedEffect.setFloat(
                                                loadedEffect.value = Float.parseFloat(args.get(1)),
                                                loadedEffect.valueLocation
                                        );
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (command.equalsIgnoreCase("T")) {
                                CurveEffect loadedEffect = new CurveEffect();
                                partEffect = loadedEffect;

                                // Without a path argument, or with an unreadable file, the
                                // CurveEffect keeps its default curves.
                                if (args.size() > 1) {
                                    String path = args.get(1);
                                    if (path.startsWith("assets://")) {
                                        // Asset paths cannot be opened here, so the curves keep
                                        // their defaults.
                                    } else {
                                        FileInputStream inputStream = null;
                                        try {
                                            inputStream = new FileInputStream(path);
                                            // Layout read here: a version, a curve count, then for
                                            // each curve a point count followed by pairs stored y
                                            // first, then x. Each coordinate is multiplied by
                                            // 0.003921569, so a stored 255 becomes about 1.0.
                                            final short version = CurveEffect.readShort(inputStream);
                                            final short totalCurves = CurveEffect.readShort(inputStream);
                                            System.out.println("version=" + version + ", totalCurves=" + totalCurves);

                                            final ArrayList<PointF[]> curves = new ArrayList<PointF[]>(totalCurves);

                                            for (int i = 0; i < totalCurves; ++i) {
                                                final short pointCount = CurveEffect.readShort(inputStream);
                                                final PointF[] points = new PointF[pointCount];
                                                for (int j = 0; j < pointCount; ++j) {
                                                    final short y = CurveEffect.readShort(inputStream);
                                                    final short x = CurveEffect.readShort(inputStream);
                                                    final float fx = x * 0.003921569f;
                                                    final float fy = y * 0.003921569f;
                                                    points[j] = new PointF(fx, fy);
                                                }
                                                curves.add(points);
                                            }


                                            inputStream.close();

                                            // The file must hold at least four curves, taken in
                                            // order as composite, red, green and blue. Any further
                                            // curves are read but not used.
                                            loadedEffect.compositeCurve = (curves.get(0));
                                            loadedEffect.redCurve = (curves.get(1));
                                            loadedEffect.greenCurve = (curves.get(2));
                                            loadedEffect.blueCurve = (curves.get(3));

                                        } catch (FileNotFoundException ex) {
                                            ex.printStackTrace();
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        } finally {
                                            try { if (inputStream != null) inputStream.close(); } catch (IOException ex) { ex.printStackTrace(); }
                                        }
                                    }
                                }
                            } else if (command.equalsIgnoreCase("C")) {
                                try {
                                    float[] lGL = new float[4];
                                    float[] lG = new float[4];
                                    float[] lB = new float[4];
                                    float[] lSh = new float[4];
                                    // C needs sixteen numbers after the command, in four groups of
                                    // four. Any missing or bad value throws, and the part becomes
                                    // a plain EffectConfig, so a partial list applies nothing.
                                    lGL[0] = Float.parseFloat(args.get(1));
                                    lGL[1] = Float.parseFloat(args.get(2));
                                    lGL[2] = Float.parseFloat(args.get(3));
                                    lGL[3] = Float.parseFloat(args.get(4));

                                    lG[0] = Float.parseFloat(args.get(5));
                                    lG[1] = Float.parseFloat(args.get(6));
                                    lG[2] = Float.parseFloat(args.get(7));
                                    lG[3] = Float.parseFloat(args.get(8));

                                    lB[0] = Float.parseFloat(args.get(9));
                                    lB[1] = Float.parseFloat(args.get(10));
                                    lB[2] = Float.parseFloat(args.get(11));
                                    lB[3] = Float.parseFloat(args.get(12));

                                    lSh[0] = Float.parseFloat(args.get(13));
                                    lSh[1] = Float.parseFloat(args.get(14));
                                    lSh[2] = Float.parseFloat(args.get(15));
                                    lSh[3] = Float.parseFloat(args.get(16));

                                    partEffect = new ChannelCurvesEffect(lGL, lG, lB, lSh);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    partEffect = new EffectConfig();
                                }
                            } else if (command.equalsIgnoreCase("G")) {
                                partEffect = new GrayscaleEffect();
                            } else if (command.equalsIgnoreCase("L1") || command.equalsIgnoreCase("L2") || command.equalsIgnoreCase("Ba") || command.equalsIgnoreCase("Bs") || command.equalsIgnoreCase("Bd") || command.equalsIgnoreCase("Bo")) {
                                BitmapEffect loadedEffect = null;

                                if (command.equalsIgnoreCase("L1")) {
                                    loadedEffect = new BlendEffect(4);
                                } else if (command.equalsIgnoreCase("L2")) {
                                    loadedEffect = new BlendEffect(3);
                                } else if (command.equalsIgnoreCase("Ba")) {
                                    loadedEffect = new AlphaBlendEffect();

                                    try {
                                        // For Ba, the second token is the bitmap path and the
                                        // third is the mix, so "Ba a.png 0.4" sets mix to 0.4.
                                        if (args.size() > 2) {
                                            final float alphaChannelValue = Float.parseFloat(args.get(2));

                                            ((AlphaBlendEffect) loadedEffect).setFloat(
                                                    ((AlphaBlendEffect) loadedEffect).mix = alphaChannelValue,
                                                    ((AlphaBlendEffect) loadedEffect).mixLocation
                                            );
                                        }

                                    } catch (final Exception e) {
                                        /** Parsing exception **/
                                        e.printStackTrace();
                                    }
                                } else if (command.equalsIgnoreCase("Bd")) {
                                    loadedEffect = new BlendEffect(0);
                                } else if (command.equalsIgnoreCase("Bo")) {
                                    loadedEffect = new BlendEffect(2);
                                } else {
                                    loadedEffect = new BlendEffect(1);
                                }

                                // bitmapEnabled is set even when no bitmap ends up loaded, for
                                // example with no path or an empty assetFolder.
                                loadedEffect.bitmapEnabled = true;

                                if (args.size() > 1) {
                                    String path = args.get(1);
                                    if (path.startsWith("assets://")) {
                                        // Asset paths cannot be opened here, so no bitmap is set.
                                    } else if (assetFolder != null && assetFolder.length() > 0) {
                                        try {
                                            loadedEffect.setBitmap(BitmapFactory.decodeFile(AssetUtils.rootPath.concat("/").concat(assetFolder).concat("/").concat(args.get(1))));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                                partEffect = loadedEffect;
                            } else {
                                // An unknown command such as "X 1" still adds a plain
                                // EffectConfig, so the effects stay aligned with the comma parts.
                                partEffect = new EffectConfig();
                            }
                        } else {
                            partEffect = new EffectConfig();
                        }

                        effects.add(partEffect);
                    }
                }

                // Several effects are grouped in part order, and a single effect is used directly
                // without a group. An empty list, as from commands ",", falls back to a plain
                // EffectConfig.
                if (effects.size() > 1) {
                    this.effect = new EffectGroup(effects);
                } else if (effects.size() > 0) {
                    this.effect = effects.get(0);
                } else {
                    this.effect = new EffectConfig();
                }
            } else {
                this.effect = new EffectConfig();
            }
        }

        return effect;
    }
}
