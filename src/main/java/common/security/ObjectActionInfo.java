package common.security;

/**
 * The actions a role may be granted on an object group, named object type__action. A grant is a
 * row of tsec_orm_object_group_role_map whose orm_action holds the action's name().
 */
public enum ObjectActionInfo {

    /** See the nodes (categories) of a hierarchy (category tree). */
    Hierarchy__view_hierarchy_nodes
}
