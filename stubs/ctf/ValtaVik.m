% Plain stand-in for the component's own function, whose code is not in the repository:
% hands back its first five inputs.
function [o1, o2, o3, o4, o5] = ValtaVik(i1, i2, i3, i4, i5, i6, i7, i8)
    o1 = i1;
    o2 = i2;
    o3 = i3;
    o4 = i4;
    o5 = i5;
end
