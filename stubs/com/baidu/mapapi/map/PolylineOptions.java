/*
 * Builder that keeps width, colour, textures and flags but drops the list given to points(), which
 * the Baidu SDK's PolylineOptions keeps.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's PolylineOptions: a builder that keeps what it is given.
 */
public class PolylineOptions extends OverlayOptions {

    private List<Integer> textureIndex;
    private List<BitmapDescriptor> customTextureList;
    private int width;
    private int color;
    private int zIndex;
    private boolean dottedLine;
    private boolean focus;

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        this.textureIndex = textureIndex;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> customTextureList) {
        this.customTextureList = customTextureList;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions focus(boolean focus) {
        this.focus = focus;
        return this;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
