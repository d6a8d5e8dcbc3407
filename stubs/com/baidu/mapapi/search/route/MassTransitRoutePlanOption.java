package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu map SDK's MassTransitRoutePlanOption: the start and end of a plan.
 */
public class MassTransitRoutePlanOption {

    PlanNode mFrom;
    PlanNode mTo;

    public MassTransitRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }
}
